package com.jalvadex.lib.callback;

import cz.msebera.android.httpclient.Header;

import com.jalvadex.lib.share.AppLog;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Adapts the async HTTP client's byte-level callbacks to a DefaultResponseCallback;
 * HttpClientWrapper.postJson uses it. Bodies are decoded as UTF-8 through the wrapper and passed
 * on as strings, and a failure with no body passes the text onFailure along with the status code.
 * onFinish closes the loading dialog after the callback's own onFinish, so a dialog opened by
 * postJson goes away on success and on failure.
 */
class CallbackResponseHandler extends AsyncHttpResponseHandler {

    final HttpClientWrapper wrapper;
    final DefaultResponseCallback callback;

    CallbackResponseHandler(HttpClientWrapper wrapper, DefaultResponseCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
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
    public void onFailure(int statusCode, Header[] headers, byte[] error_response, Throwable throwable) {
        AppLog.info("onFailure state====" + statusCode);
        callback.onFailure(error_response == null ? "onFailure" : wrapper.decodeBody(error_response), statusCode);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.onFinish();
        HttpClientWrapper.hideLoading();
    }

}
