package com.jalvadex.lib.callback;

/**
 * Hooks for request events, each receiving text; onFailure also receives a status code.
 */
public interface ResponseCallback {
    void onMessage(String message);
    void onWarning(String warning);
    void onSuccess(String response);
    void onFailure(String response, int statusCode);
    void onStart();
    void onFinish();
}
