package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.data.UserInfo;
import com.google.gson.Gson;

/**
 * Passes the third-party registration reply to a Handler. On success Gson parses the body into a
 * UserInfo, which is sent as userInfoOk's obj with no rspCode check, so any successful HTTP reply
 * arrives as userInfoOk. A request failure sends an empty userInfoFailed.
 */
final class UserInfoHandler extends DefaultResponseCallback {

    final Handler handler;

    UserInfoHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(json, UserInfo.class);
        Message msg = Message.obtain(handler, UserApi.userInfoOk);
        msg.obj = user;
        msg.sendToTarget();
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
        handler.sendEmptyMessage(UserApi.userInfoFailed);
    }

}
