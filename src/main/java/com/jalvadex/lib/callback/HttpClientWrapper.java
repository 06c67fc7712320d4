/*
 * Central entry for server requests: one shared instance owns a CustomClient and posts either form
 * parameters or a JSON body. The caller's DefaultResponseCallback is wrapped in a handler that
 * decodes the reply: post uses LoggingResponseHandler, which logs the URL on failure, and postJson
 * uses CallbackResponseHandler. All requests share a single static loading dialog, which
 * showLoading opens on request and either handler's onFinish closes.
 */
package com.jalvadex.lib.callback;

import android.app.Dialog;
import android.content.Context;

import com.jalvadex.lib.share.AppLog;
import com.jalvadex.lib.share.LoadingDialog;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

public class HttpClientWrapper {

    private static final String logTag = "HttpClientEntity";

    public CustomClient client;
    public static HttpClientWrapper instance;
    private static Dialog progressDialog;

    public HttpClientWrapper() {
        if (null == client) {
            client = new CustomClient();
            AppLog.info("new CustomClient!");
        }
    }

    // 让对外使用单例,却依旧可以创建多个client.
    public static synchronized HttpClientWrapper getInstance() {
        if (null == instance) {
            instance = new HttpClientWrapper();
        }
        return instance;
    }

    // 在调用时进行设置cookiestore
    public void attachCookieStore(Context context) {
        // A new PersistentCookieStore replaces the client's store on each call. UserApi calls this
        // before login, third-party registration and auth-code requests, so cookies set by those
        // replies are kept on the client for the requests that follow.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
        client.setCookieStore(myCookieStore);
    }

    public void post(Context context, RequestParams params, String url, DefaultResponseCallback responseHandler) {
        post(context, params, url, responseHandler, false);
    }

    public void post(Context context, RequestParams params, String url, DefaultResponseCallback responseHandler, boolean showLoading) {
        // params may carry passwords, so only the url is logged
        AppLog.debug("Post Url=" + url);
        if (showLoading)
            showLoading(context);
        client.post(context, url, params, new LoggingResponseHandler(this, responseHandler, url));
    }

    public void postJson(Context context, String url, String jsonString, DefaultResponseCallback responseHandler) {
        postJson(context, url, jsonString, responseHandler, false);
    }

    public void postJson(Context context, String url, String jsonString, DefaultResponseCallback responseHandler, boolean showLoading) {
        if (showLoading) {
            showLoading(context);
        }
        // The JSON string is sent as a UTF-8 entity with content type application/json, not as
        // form fields.
        StringEntity entity = new StringEntity(jsonString, "UTF-8");
        client.post(context, url, entity, "application/json", new CallbackResponseHandler(this, responseHandler));
    }

    /**
     * Returns null only if UTF-8 decoding is unsupported; the failure handlers check the array for
     * null before calling this.
     */
    String decodeBody(byte[] body) {
        String realResponse = null;
        try {
            realResponse = new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realResponse;
    }

    /**
     * Creates a dialog only when none is showing, so overlapping requests share one dialog. An
     * error while creating or showing it is logged, and the request goes on without a dialog.
     */
    public static void showLoading(Context context) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            try {
                progressDialog = LoadingDialog.create(context);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the shared dialog if it is showing and always clears the reference, so the next
     * showLoading builds a new one. Because one dialog serves all requests, the first request to
     * finish closes it even while others are still running.
     */
    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
