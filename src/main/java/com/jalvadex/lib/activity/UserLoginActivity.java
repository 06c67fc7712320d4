/*
 * Sends the typed phone and password to UserApi.login, and the reply arrives in onLoginResult on
 * the main thread. A non-login what code or a missing body shows the generic failure text. A reply
 * whose rspCode differs from AppConstants.rspOk shows the server's own message and leaves the
 * screen open for another try. Only a successful reply writes name, avatar and login state 1 to
 * the shared session before finishing with RESULT_OK.
 */
package com.jalvadex.lib.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.callback.UserApi;
import com.jalvadex.lib.data.UserInfo;

/**
 * Logs in with phone and password; on success the session holds the user and the screen returns
 * RESULT_OK.
 */
public class UserLoginActivity extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper(), this::onLoginResult);

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(R.string.login);
    }

    /**
     * Both fields are read at each tap, so a retry after an error sends whatever is typed at that
     * moment.
     */
    public void login(View v) {
        String phone = ((TextView) findView(R.id.login_phone)).getText().toString();
        String password = ((TextView) findView(R.id.login_password)).getText().toString();
        UserApi.login(context, handler, phone, password, true);
    }

    private boolean onLoginResult(Message msg) {
        TextView message = (TextView) findView(R.id.login_message);
        UserInfo user = (UserInfo) msg.obj;
        if (msg.what != UserApi.loginOk || user == null) {
            message.setText(R.string.request_failed);
        } else if (user.getRspCode() != AppConstants.rspOk) {
            message.setText(user.getRspMsg());
        } else {
            userSession.setUserName(user.getUsername());
            userSession.setUserImg(user.getImg());
            userSession.setLoginState(1);
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

}
