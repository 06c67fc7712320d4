/*
 * Reports a registration outcome to the Handler as an empty message: registerOk only when the body
 * parses and its rspCode is 0, registerFailed in every other case.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;

import com.jalvadex.lib.data.AuthCode;
import com.google.gson.Gson;

final class AuthCodeResultCallback extends DefaultResponseCallback {
    final Handler handler;

    AuthCodeResultCallback(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        AuthCode authCode = new Gson().fromJson(responText, AuthCode.class);
        // A successful response is not enough on its own; a parsed rspCode of 1 still sends
        // registerFailed.
        if(authCode.getRspCode() == 0){
            handler.sendEmptyMessage(UserApi.registerOk);
        }else{
            handler.sendEmptyMessage(UserApi.registerFailed);
        }
    }

    @Override
    public void onFailure(String responText, int responseCode) {
        super.onFailure(responText, responseCode);
        handler.sendEmptyMessage(UserApi.registerFailed);
    }
}
