/*
 * Parses a successful response body into an AuthCode and posts it to the Handler with what
 * UserApi.acceptAuthCodeOk; failures reach the inherited no-op, so the Handler hears nothing then.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.data.AuthCode;
import com.google.gson.Gson;

final class AuthCodeMessageCallback extends DefaultResponseCallback {
    final Handler handler;

    AuthCodeMessageCallback(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        AuthCode authCode = new Gson().fromJson(responText, AuthCode.class);
        Message.obtain(handler, UserApi.acceptAuthCodeOk, authCode).sendToTarget();
    }
}
