package com.jalvadex.lib.callback;

import a.a.a.a.f_2;

import com.jalvadex.lib.share.AppLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

class LoggingResponseHandler extends AsyncHttpResponseHandler {

    final HttpClientWrapper wrapper;
    final DefaultResponseCallback callback;
    final String url;

    LoggingResponseHandler(HttpClientWrapper wrapper, DefaultResponseCallback callback, String url) {
        this.wrapper = wrapper;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, f_2[] headers, byte[] response) {
        String realResponse = wrapper.decodeBody(response);
        AppLog.debug("Response Json=" + realResponse);
        callback.onSuccess(realResponse);
    }

    @Override
    public void onFailure(int statusCode, f_2[] headers, byte[] errorResponse, Throwable e) {
        AppLog.info("HttpClientEntity", url + " =onFailure state====" + statusCode + " throwable=" + e.getMessage());
        callback.onFailure("onFailure", -1);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.onStart();
        HttpClientWrapper.hideLoading();
    }

}
