/*
 * Sends a successful response body unparsed to the Handler as msg.obj with what
 * UserApi.newsCommentCountOk; failures post nothing.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;
import android.os.Message;

final class TextMessageCallback extends DefaultResponseCallback{
    final Handler handler;

    TextMessageCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        Message msg = Message.obtain(handler, UserApi.newsCommentCountOk);
        msg.obj = responText;
        msg.sendToTarget();
    }

    /**
     * Left empty, without calling the base method.
     */
    @Override
    public void onStart() {
    }
}
