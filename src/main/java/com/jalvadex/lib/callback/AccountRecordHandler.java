package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.data.AccountRecord;
import com.google.gson.Gson;

/**
 * Passes a deal-record reply to a Handler: on success Gson parses the whole body into an
 * AccountRecord, which is sent as recordOk's obj with no rspCode check. A request failure sends an
 * empty recordFailed.
 */
final class AccountRecordHandler extends DefaultResponseCallback {

    final Handler handler;

    AccountRecordHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        AccountRecord account = gson.fromJson(json, AccountRecord.class);
        Message msg = Message.obtain(handler, UserApi.recordOk);
        msg.obj = account;
        msg.sendToTarget();
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
        handler.sendEmptyMessage(UserApi.recordFailed);
    }

}
