/*
 * Robolectric tests that drive the user centre and the screens it opens, against the stub API
 * server started in setUp. Each test taps views as a user would. It then builds the recorded
 * intent's activity itself through open, because Robolectric records started intents without
 * launching them. Asynchronous replies are awaited with StubServer.await, which polls the main
 * looper until the screen shows the expected state. The server's console log confirms what uploads
 * it received.
 */
package com.jalvadex.lib.activity;

import static com.jalvadex.lib.StubServer.await;
import static com.jalvadex.lib.StubServer.console;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.R;
import com.jalvadex.lib.StubServer;
import com.jalvadex.lib.base.UserSession;
import com.jalvadex.lib.share.ShareHelper;
import com.lorritro.shop.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Native graphics mode makes bitmaps hold real pixels, which assertCircleAvatar reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        // After the first call sets serverBaseUrl, later calls return at once, so one server
        // serves every test.
        StubServer.start();
    }

    /** Taps the button with this label (the last view that shows it, below any title), as a user would. */
    private static void click(Activity activity, int label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // performClick returns false when the view has no click listener, which fails the test
        // here instead of silently doing nothing.
        assertTrue(views.get(views.size() - 1).performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for Glide's avatar (cross-faded in over any placeholder) and checks it is a circle of the given colour. */
    private static void assertCircleAvatar(Activity activity, int rgb) {
        ImageView img = (ImageView) activity.findViewById(R.id.user_img);
        await(() -> loaded(img.getDrawable()) instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) loaded(img.getDrawable())).getBitmap();
        // An alpha byte of 0 in the top-left pixel shows that the corner lies outside the drawn
        // circle.
        assertEquals(0, bitmap.getPixel(0, 0) >>> 24);
        // Masking with 0xf0f0f0 keeps the top four bits of each colour channel and drops alpha.
        // Scaling or anti-aliasing can then shift a channel slightly without failing: 0x90A4AE and
        // 0x9AA0A1 both mask to 0x90A0A0.
        assertEquals(0xf0f0f0 & rgb, 0xf0f0f0 & bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    private static Drawable loaded(Drawable drawable) {
        // Glide's crossfade wraps the old and new drawables in a TransitionDrawable. Layer 1 is
        // the loaded image, and getCurrent unwraps any state container around it.
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1).getCurrent() : drawable;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The intent is checked for the expected class first, so a tap that starts the wrong
        // screen fails here instead of being built as the wrong type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The message field is cleared before tapping so the wait sees only this attempt's outcome.
     * The helper returns the same screen so a failed attempt can be retried on it.
     */
    private static UserLoginActivity logIn(UserLoginActivity login, String password) {
        ((TextView) login.findViewById(R.id.login_phone)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        ((TextView) login.findViewById(R.id.login_message)).setText("");
        click(login, R.string.login);
        // Success finishes the screen and failure writes a message, so one of the two always ends
        // the wait unless await times out.
        await(() -> login.isFinishing() || text(login, R.id.login_message).length() > 0);
        return login;
    }

    @Test
    public void loggedOutShowsDefaultAvatarThatOpensLogin() {
        // Robolectric gives each test fresh shared preferences, so the centre starts logged out
        // and shows the off label.
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        assertEquals(center.getString(R.string.user_off), text(center, R.id.user_name));
        assertCircleAvatar(center, 0x90A4AE);
        // While logged out the avatar itself starts the login screen for a result, which the
        // intent recorded for a result confirms.
        center.findViewById(R.id.user_img).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(center).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loginReportsWrongPasswordThenRefreshesTheUserCentre() {
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        // Logged out, the account button starts login for a result, and forResult keeps that
        // intent so the result can be fed back later.
        click(center, R.string.my_account);
        ShadowActivity.IntentForResult forResult = shadowOf(center).getNextStartedActivityForResult();
        UserLoginActivity login = open(forResult.intent, UserLoginActivity.class);
        // The stub server refuses this password with a non-OK rspCode, so the screen stays open
        // and shows the server's message.
        assertEquals("wrong phone or password", text(logIn(login, "nope"), R.id.login_message));
        // The second attempt on the same open screen succeeds, which stores the session and sets
        // RESULT_OK.
        logIn(login, "secret1");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not deliver the result itself. Feeding RESULT_OK back lets the centre
        // reread the session, show the stored name, disable the avatar and load the user's own
        // avatar.
        shadowOf(center).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals("Alice", text(center, R.id.user_name));
        assertFalse(center.findViewById(R.id.user_img).isEnabled());
        assertCircleAvatar(center, 0xF57C00);
    }

    @Test
    public void accountShowsAccountsAndDealRecords() {
        // Logging in through the real screen writes the session that the newly created centre
        // reads, so the account button then opens the account screen directly.
        logIn(Robolectric.setupActivity(UserLoginActivity.class), "secret1");
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        click(center, R.string.my_account);
        AccountDetailActivity account = open(shadowOf(center).getNextStartedActivity(), AccountDetailActivity.class);
        // Waiting for a record line also covers the accounts reply, since records are only queried
        // after that reply arrives.
        await(() -> text(account, R.id.record_list).contains("Top-up"));
        // Balances are doubles, so a whole number prints with .0. endsWith skips the heading above
        // the account lines.
        assertTrue(text(account, R.id.account_list).endsWith("Cash account: 1280.5\nPoints account: 320.0"));
        // This remark must be missing from the page fetched for the first account's id.
        assertFalse(text(account, R.id.record_list).contains("Points for an order"));
    }

    @Test
    public void logOutClearsTheLoginStateAndCloses() {
        logIn(Robolectric.setupActivity(UserLoginActivity.class), "secret1");
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        click(center, R.string.login_out);
        // A new UserSession opens the same preferences file, so it sees the state the centre wrote
        // on logout.
        assertEquals(0, new UserSession(center).getLoginState());
        assertTrue(center.isFinishing());
    }

    @Test
    public void faqShowsTheFirstPageAndLoadsTheNextAtTheEnd() {
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        click(center, R.string.common_problem);
        HelpFAQActivity faq = open(shadowOf(center).getNextStartedActivity(), HelpFAQActivity.class);
        // The first load must fill exactly one page of pageSize rows.
        await(() -> faq.adapter.getItemCount() == HelpFAQActivity.pageSize);
        RecyclerView list = (RecyclerView) faq.findViewById(R.id.fqa_list);
        // Once the list settles at its end, FaqListListener sees it idle and unable to scroll
        // down, raises pageIndex and loads the next page.
        list.smoothScrollToPosition(HelpFAQActivity.pageSize - 1);
        // A total of 13 shows the next page was appended after the first, and index 12 is its last
        // row.
        await(() -> faq.adapter.getItemCount() == 13);
        assertEquals("Is my data safe?", faq.adapter.dataList.get(12).getQuestion());
    }

    @Test
    public void helpAndWebScreensOpen() {
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        click(center, R.string.hearing_knowledge);
        WebActivity knowledge = open(shadowOf(center).getNextStartedActivity(), HelpHearingCommonActivity.class);
        // The shadow WebView records the last URL given to loadUrl, proving the fixed help index
        // was loaded.
        assertEquals(AppConstants.helpIndexUrl, shadowOf((WebView) knowledge.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The same centre is reused for every tap. getNextStartedActivity removes the intent it
        // returns, so each check sees only the newest tap's intent.
        click(center, R.string.audiogram_help);
        open(shadowOf(center).getNextStartedActivity(), HelpAudiogramActivity.class);

        click(center, R.string.rate);
        // Rating hands a VIEW intent with a web address to the system rather than opening one of
        // the app's screens, so open is not used.
        Intent rate = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://www.sample-app.example", rate.getDataString());

        // Both labels open the generic WebActivity on the same service URL. Child 1 of the title
        // bar must equal the tapped label, showing that the title extra reached the bar.
        for (int label : new int[]{R.string.customer_feedback, R.string.contact_us}) {
            click(center, label);
            WebActivity web = open(shadowOf(center).getNextStartedActivity(), WebActivity.class);
            assertEquals(AppConstants.kefuUrl, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            assertEquals(center.getString(label), ((TextView) ((ViewGroup) web.findViewById(R.id.title_bar)).getChildAt(1)).getText());
        }
    }

    @Test
    public void shareBoardReportsPlatformsAndPublishesTheQrCode() {
        UserCenterActivity center = Robolectric.setupActivity(UserCenterActivity.class);
        click(center, R.string.share);
        ShadowAlertDialog board = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // The latest AlertDialog is read as the share board: eight entries, with app_circle last.
        assertEquals(8, board.getItems().length);
        assertEquals("app_circle", board.getItems()[7].toString());
        // Entry 2 is a share platform, and the toast written by ShareResultListener must name it.
        board.clickOnItem(2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("QQ"));

        click(center, R.string.share);
        // The app_circle entry has no platform, so the keyword branch downloads the media and
        // publishes it as a topic.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        // The stub server logs the photo byte count it received. Matching the image file's length
        // proves the downloaded media was uploaded whole.
        await(() -> console().contains("photoBytes=" + new File("stubs/qr_code.png").length()));
    }

    @Test
    public void publishTopicSendsTheTitleForNullContentAndThePhoto() {
        ShareHelper helper = ShareHelper.getInstance(Robolectric.setupActivity(UserCenterActivity.class));
        // With null content and no photo, the server must receive the title repeated as content
        // and zero photo bytes.
        helper.publishTopic("Plain topic", null, null);
        await(() -> console().contains("{title=Plain topic, content=Plain topic, photoBytes=0}"));
        File photo = new File("stubs/avatar.png");
        // With content and a photo both given, the content passes through unchanged and the
        // uploaded byte count must equal the file's length.
        helper.publishTopic("Photo topic", "With a photo", photo);
        await(() -> console().contains("{title=Photo topic, content=With a photo, photoBytes=" + photo.length() + "}"));
    }

    @Test
    public void weChatEntryStartsAndCloses() {
        // The entry activity must already be finishing once setup returns, without any tap or
        // result.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
