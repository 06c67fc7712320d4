/*
 * Maps a response to empty Handler messages: any success sends UserApi.newsCommentOk without
 * reading the body, and any failure sends newsCommentFailed whatever the status code.
 */
package com.jalvadex.lib.callback;

import android.os.Handler;

final class HandlerEmptyCallback extends DefaultResponseCallback {
    final Handler handler;
    HandlerEmptyCallback(Handler handler){
        this.handler = handler;
    }
    @Override
    public void onSuccess(String responText) {
        super.onSuccess(responText);
        handler.sendEmptyMessage(UserApi.newsCommentOk);
    }

    @Override
    public void onFailure(String responText, int responseCode) {
        super.onFailure(responText, responseCode);
        handler.sendEmptyMessage(UserApi.newsCommentFailed);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
