/*
 * Forwards an order-payment response to the Handler: on success the raw body string goes unparsed
 * into msg.obj with what UserApi.orderPayOk, on failure an empty orderPayFailed message.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

final class HandlerTextCallback extends DefaultResponseCallback {
    final Handler handler;

    HandlerTextCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        Message msg = Message.obtain(handler, UserApi.orderPayOk);
        msg.obj = responText;
        msg.sendToTarget();
    }

    @Override
    public void onFailure(String responText, int code) {
        super.onFailure(responText, code);
        handler.sendEmptyMessage(UserApi.orderPayFailed);
    }
}
