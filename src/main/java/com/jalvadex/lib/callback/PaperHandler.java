package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.data.AuthCode;
import com.google.gson.Gson;

/**
 * Passes the paper reply to a Handler. Parsing as AuthCode serves only to compare rspCode with
 * AppConstants.rspOk. On a match, the raw JSON string is sent as paperOk's obj, and the receiver
 * parses it itself. A different code or a request failure sends an empty paperFailed.
 */
final class PaperHandler extends DefaultResponseCallback {

    final Handler handler;

    PaperHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        AuthCode auth = gson.fromJson(json, AuthCode.class);
        if (AppConstants.rspOk == auth.getRspCode()) {
            Message msg = Message.obtain(handler, UserApi.paperOk);
            msg.obj = json;
            msg.sendToTarget();
        } else {
            handler.sendEmptyMessage(UserApi.paperFailed);
        }
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
        handler.sendEmptyMessage(UserApi.paperFailed);
    }

}
