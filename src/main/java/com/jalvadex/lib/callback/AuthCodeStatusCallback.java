/*
 * Reports a password-reset outcome to the Handler: resetPasswordOk when the parsed AuthCode has
 * rspCode 0, resetPasswordFailed for any other code.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;

import com.jalvadex.lib.data.AuthCode;
import com.google.gson.Gson;

final class AuthCodeStatusCallback extends DefaultResponseCallback {
    final Handler handler;

    AuthCodeStatusCallback(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * Only onSuccess is overridden, so a failed request posts no message at all.
     */
    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        AuthCode authCode = new Gson().fromJson(responText, AuthCode.class);
        if(authCode.getRspCode() == 0){
            handler.sendEmptyMessage(UserApi.resetPasswordOk);
        }else{
            handler.sendEmptyMessage(UserApi.resetPasswordFailed);
        }

    }
}
