/*
 * Turns an auth-code response into a Handler message: a successful body is parsed with Gson into
 * an AuthCode and sent as msg.obj with what UserApi.authCodeOk, and any failure sends an empty
 * UserApi.authCodeFailed message.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.data.AuthCode;
import com.google.gson.Gson;

final class AuthCodeCallback extends DefaultResponseCallback {
    final Handler handler;

    AuthCodeCallback(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        AuthCode authCode = new Gson().fromJson(responText, AuthCode.class);
        Message.obtain(handler, UserApi.authCodeOk, authCode).sendToTarget();
    }

    @Override
    public void onFailure(String responText, int responseCode) {
        super.onFailure(responText, responseCode);
        handler.sendEmptyMessage(UserApi.authCodeFailed);
    }
}
