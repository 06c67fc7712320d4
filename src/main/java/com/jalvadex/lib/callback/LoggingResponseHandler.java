package com.jalvadex.lib.callback;

import cz.msebera.android.httpclient.Header;

import com.jalvadex.lib.share.AppLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Bridges the async HTTP client's callbacks to a DefaultResponseCallback for
 * HttpClientWrapper.post, and keeps the request URL so that failures can be logged with it.
 * Success bodies are decoded as UTF-8 and passed on. Failures pass the decoded error body, or the
 * text onFailure when there is none, together with the status code. onFinish runs the callback's
 * onFinish and then closes the shared loading dialog.
 */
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
        callback.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String realResponse = wrapper.decodeBody(response);
        AppLog.debug("Response Json=" + realResponse);
        callback.onSuccess(realResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        AppLog.info("HttpClientEntity", url + " =onFailure state====" + statusCode + " throwable=" + e.getMessage());
        callback.onFailure(errorResponse == null ? "onFailure" : wrapper.decodeBody(errorResponse), statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.onFinish();
        HttpClientWrapper.hideLoading();
    }

}
