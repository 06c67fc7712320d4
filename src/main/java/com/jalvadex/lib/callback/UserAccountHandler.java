package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.data.UserAccount;
import com.google.gson.Gson;

/**
 * Passes the account-list reply to a Handler. Gson parses the body into a UserAccount, and only
 * when its rspCode equals AppConstants.rspOk is that object sent as accountOk's obj. A different
 * code or a request failure sends an empty accountFailed, so the receiver gets one of the two
 * either way.
 */
final class UserAccountHandler extends DefaultResponseCallback {

    final Handler handler;

    UserAccountHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        UserAccount account = gson.fromJson(json, UserAccount.class);
        if (AppConstants.rspOk == account.getRspCode()) {
            Message msg = Message.obtain(handler, UserApi.accountOk);
            msg.obj = account;
            msg.sendToTarget();
        } else {
            handler.sendEmptyMessage(UserApi.accountFailed);
        }
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
        handler.sendEmptyMessage(UserApi.accountFailed);
    }

}
