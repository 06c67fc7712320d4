/*
 * Handles a login response: a successful body is parsed by Gson into a UserInfo and sent to the
 * Handler as UserApi.loginOk, while any failure sends an empty loginFailed message.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.data.UserInfo;
import com.google.gson.Gson;

final class UserInfoCallback extends DefaultResponseCallback {
    final Handler handler;

    UserInfoCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        // No code inside the body is checked here, so any body that parses sends loginOk.
        UserInfo userInfo = new Gson().fromJson(responText, UserInfo.class);
        Message.obtain(handler, UserApi.loginOk, userInfo).sendToTarget();
    }

    @Override
    public void onFailure(String responText, int responseCode) {
        super.onFailure(responText, responseCode);
        handler.sendEmptyMessage(UserApi.loginFailed);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
