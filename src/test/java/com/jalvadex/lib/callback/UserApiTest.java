/*
 * Runs the UserApi calls against the server started by StubServer.start() before each test, and
 * checks the Handler message that each call posts back. The handler from StubServer.recorder is
 * handed the messages list, and awaitMessage(messages) waits for each reply in turn, so every
 * assertion looks at the what code and payload of one reply. Within a test method, later calls
 * depend on server state left by earlier ones, such as a phone verified by an auth code before it
 * registers. Some checks also read text the server prints, through console().
 */
package com.jalvadex.lib.callback;

import static com.jalvadex.lib.StubServer.await;
import static com.jalvadex.lib.StubServer.awaitMessage;
import static com.jalvadex.lib.StubServer.console;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.StubServer;
import com.jalvadex.lib.data.AuthCode;
import com.jalvadex.lib.data.NoiseVolume;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.data.UserInfo;
import com.loopj.android.http.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    /**
     * Shared by the recording handler and awaitMessage; JUnit 4 builds a new test instance per
     * test method, so each test starts with an empty list.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = StubServer.recorder(messages);
    private Activity context;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // setupActivity gives a created, started and resumed activity, which lets the loading
        // dialog shown by getPaper actually appear.
        context = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Casts the payload to AuthCode, so it throws ClassCastException on a reply with any other
     * payload; in the assertions below, rspCode 0 means accepted and 1 means refused.
     */
    private int code(Message msg) {
        return ((AuthCode) msg.obj).getRspCode();
    }

    @Test
    public void registerThirdPartyCreatesTheUserOnceAndRefusesWithoutUid() {
        UserApi.registerThirdParty(context, handler, new ThirdPartyInfo("qq-42", "qq", "tok", "Qiu", 1), false);
        Message created = awaitMessage(messages);
        assertEquals(UserApi.userInfoOk, created.what);
        assertEquals("Qiu", ((UserInfo) created.obj).getUsername());
        // Reuses uid qq-42 with a different name and still expects Qiu, so a repeat registration
        // must return the existing user unchanged rather than create or rename one.
        UserApi.registerThirdParty(context, handler, new ThirdPartyInfo("qq-42", "qq", "tok", "Other", 1), false);
        assertEquals("Qiu", ((UserInfo) awaitMessage(messages).obj).getUsername());
        // With null where qq-42 stood, the call must end in userInfoFailed instead of delivering a
        // user.
        UserApi.registerThirdParty(context, handler, new ThirdPartyInfo(null, "qq", "tok", "Nobody", 1), false);
        assertEquals(UserApi.userInfoFailed, awaitMessage(messages).what);
    }

    @Test
    public void authCodeRegistersAndResetsThePassword() {
        String phone = "13700000001";
        // A null phone must fail with authCodeFailed before any code is sent.
        UserApi.sendAuthCode(context, handler, null, false);
        assertEquals(UserApi.authCodeFailed, awaitMessage(messages).what);
        UserApi.sendAuthCode(context, handler, phone, true);
        Message sent = awaitMessage(messages);
        assertEquals(UserApi.authCodeOk, sent.what);
        assertEquals(0, code(sent));
        // The code is read back from the console line the server prints for the SMS; group 1 holds
        // the digits and is reused below for both acceptance and password reset.
        Matcher sms = Pattern.compile("SMS to " + phone + ": auth code (\\d+)").matcher(console());
        assertTrue(sms.find());
        // Prefixing "x" makes the code wrong; a reply still arrives, but with rspCode 1.
        UserApi.acceptAuthCode(context, handler, phone, "x" + sms.group(1));
        assertEquals(1, code(awaitMessage(messages)));
        UserApi.acceptAuthCode(context, handler, phone, sms.group(1));
        Message accepted = awaitMessage(messages);
        assertEquals(UserApi.acceptAuthCodeOk, accepted.what);
        assertEquals(0, code(accepted));

        // Registration comes only after the phone's code was accepted just above.
        UserApi.register(context, handler, "Carol", "pw1", 2, "2000-01-01", phone);
        assertEquals(UserApi.registerOk, awaitMessage(messages).what);
        // The same phone a second time must be refused.
        UserApi.register(context, handler, "Carol", "pw1", 2, "2000-01-01", phone);
        assertEquals(UserApi.registerFailed, awaitMessage(messages).what);
        // With true as the last argument, a phone that is already registered is refused (rspCode
        // 1), so no new code is sent.
        UserApi.sendAuthCode(context, handler, phone, true);
        assertEquals(1, code(awaitMessage(messages)));

        UserApi.resetPassword(context, handler, phone, "pw2", "wrong");
        assertEquals(UserApi.resetPasswordFailed, awaitMessage(messages).what);
        // The code from the first SMS must still work here, since the refused request above
        // produced no new one.
        UserApi.resetPassword(context, handler, phone, "pw2", sms.group(1));
        assertEquals(UserApi.resetPasswordOk, awaitMessage(messages).what);
        // Logging in with pw2 and getting Carol back shows that the reset took effect.
        UserApi.login(context, handler, phone, "pw2", false);
        Message login = awaitMessage(messages);
        assertEquals(UserApi.loginOk, login.what);
        assertEquals("Carol", ((UserInfo) login.obj).getUsername());
    }

    @Test
    public void newsCommentsAreCountedAndEmptyOnesFail() {
        UserApi.publishNewsComment(context, handler, "Helpful article", "n-9");
        assertEquals(UserApi.newsCommentOk, awaitMessage(messages).what);
        UserApi.publishNewsComment(context, handler, "", "n-9");
        assertEquals(UserApi.newsCommentFailed, awaitMessage(messages).what);
        UserApi.getNewsCommentCount(context, handler, "n-9");
        Message count = awaitMessage(messages);
        assertEquals(UserApi.newsCommentCountOk, count.what);
        // The count reply is a raw JSON string, so it is checked with contains; one accepted and
        // one refused comment on n-9 must give 1. The string doubles as the failure message.
        assertTrue((String) count.obj, ((String) count.obj).contains("\"count\":1"));
    }

    @Test
    public void noiseVolumeIsFoundByMachine() {
        // The first call uses Robolectric's default Build model, for which volume 7 is expected;
        // after the model is set to one the server doesn't know, the same call must fail.
        UserApi.findNoiseDeviceVolume(context, handler);
        Message found = awaitMessage(messages);
        assertEquals(UserApi.noiseVolumeOk, found.what);
        assertEquals(7, ((NoiseVolume) found.obj).getVolume());
        ShadowBuild.setModel("Unknown phone");
        UserApi.findNoiseDeviceVolume(context, handler);
        assertEquals(UserApi.noiseVolumeFailed, awaitMessage(messages).what);
    }

    @Test
    public void musicPaperAndOrderBringTheirBodies() {
        UserApi.getMusicEntities(context, handler);
        Message music = awaitMessage(messages);
        assertEquals(UserApi.musicOk, music.what);
        assertTrue(((String) music.obj).contains("Ocean waves"));

        UserApi.getPaper(context, handler);
        // Checked right after the call and before awaiting the reply, while the loading dialog is
        // still up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Message paper = awaitMessage(messages);
        assertEquals(UserApi.paperOk, paper.what);
        assertTrue(((String) paper.obj).contains("\"id\":\"003\""));
        // Held in a local because the lambda needs an effectively final reference; the test then
        // waits until that dialog is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        UserApi.orderPayAliPay(context, handler, "batteries");
        Message order = awaitMessage(messages);
        assertEquals(UserApi.orderPayOk, order.what);
        assertTrue(((String) order.obj).contains("\"paid\":false"));
    }

    @Test
    public void discountAsksTheServerAndPostsNothing() {
        // queryDiscount takes no handler, so the request can only be seen by its path in the
        // console output, and the list must stay empty.
        UserApi.queryDiscount(context);
        await(() -> console().contains("user/isDiscount"));
        assertTrue(messages.isEmpty());
    }

    @Test
    public void postsReportStartThenResultThenFinish() {
        List<String> events = new ArrayList<>();
        // Records the order of callbacks across two requests.
        DefaultResponseCallback callback = new DefaultResponseCallback() {
            public void onStart() { events.add("start"); }
            public void onSuccess(String response) { events.add("success"); }
            public void onFailure(String response, int statusCode) { events.add("failure"); }
            public void onFinish() { events.add("finish"); }
        };
        HttpClientWrapper.getInstance().post(context, new RequestParams("id", "n-1"), AppConstants.newsCommentCountUrl, callback);
        await(() -> events.contains("finish"));
        // A body of "{}" carries no comment content, so this request is expected to fail;
        // onFailure must still be followed by onFinish.
        HttpClientWrapper.getInstance().postJson(context, AppConstants.publishNewsCommentUrl, "{}", callback);
        // Waits for six events rather than for "finish", because "finish" is already in the list
        // from the first request.
        await(() -> events.size() == 6);
        assertEquals(List.of("start", "success", "finish", "start", "failure", "finish"), events);
    }
}
