/*
 * User-centre screen: it shows the login state and sends each menu click to another screen, a
 * share sheet or a web page. initView picks the header content from userSession's login state. The
 * click handlers are public and take a View, the form Android requires for methods named in a
 * layout's onClick attribute. A login started from dou reports back through onActivityResult,
 * which redraws the header and passes the result on to this screen's caller.
 */
package com.jalvadex.lib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.share.ShareHelper;
import com.jalvadex.lib.views.CircleTransformation;
import com.bumptech.glide.Glide;
import com.umeng.socialize.media.UMImage;

public class UserCenterActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the login screen's result apart from any other.
     */
    private static final int loginRequestCode = 6579;

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_layout;
    }

    @Override
    protected void initView() {
        titleBar.setButtonVisibility(0, View.GONE);

        ImageView imgUser = (ImageView) findView(R.id.user_img);
        TextView tvName = (TextView) findView(R.id.user_name);
        // Any nonzero login state counts as logged in: the name and the round avatar come from the
        // session, and the avatar is disabled. When logged out, the avatar gets a
        // UserImgClickListener and shows the default icon.
        if (userSession.getLoginState() != 0) {
            tvName.setText(userSession.getUserName());
            imgUser.setEnabled(false);
            Glide.with(context).load(userSession.getUserImg())
                    .placeholder(R.drawable.icon_mine_info)
                    .transform(new CircleTransformation(context))
                    .into(imgUser);
        } else {
            tvName.setText(getString(R.string.user_off));
            imgUser.setEnabled(true);
            imgUser.setOnClickListener(new UserImgClickListener(this));
            Glide.with(context).load(R.drawable.icon_mine_info)
                    .transform(new CircleTransformation(context))
                    .into(imgUser);
        }
    }

    /**
     * Only resets the session's login state to 0 and closes the screen; no request is sent here.
     */
    public void loginOut(View v) {
        userSession.setLoginState(0);
        finish();
    }

    /**
     * Opens the account details when logged in; otherwise it starts login for a result, so that
     * onActivityResult can refresh this screen.
     */
    public void dou(View v) {
        if (userSession.getLoginState() != 0) {
            startActivity(new Intent(context, AccountDetailActivity.class));
        } else {
            startActivityForResult(new Intent(context, UserLoginActivity.class), loginRequestCode);
        }
    }

    /**
     * Shares with null for the first two arguments, the fixed promotional text containing
     * websiteUrl, and the image loaded from qrCodeUrl.
     */
    public void share(View v) {
        UMImage urlImage = new UMImage(context, AppConstants.qrCodeUrl);
        ShareHelper.getInstance(this).share(null, null, "示例应用，注册送红包！（" + AppConstants.websiteUrl + "）", urlImage);
    }

    public void problem(View v) {
        startActivity(new Intent(context, HelpFAQActivity.class));
    }

    public void knowledge(View v) {
        startActivity(new Intent(context, HelpHearingCommonActivity.class));
    }

    public void audiogram(View v) {
        startActivity(new Intent(context, HelpAudiogramActivity.class));
    }

    public void rate(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://www.sample-app.example");
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * feedback and contact both open WebActivity on kefuUrl and differ only in the title extra.
     */
    public void feedback(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConstants.kefuUrl);
        bundle.putString("title", getString(R.string.customer_feedback));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void contact(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", AppConstants.kefuUrl);
        bundle.putString("title", getString(R.string.contact_us));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == loginRequestCode) {
            if (resultCode == RESULT_OK) {
                initView();
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
        }
    }

}
