/*
 * Gives every ResponseCallback method an empty body, so subclasses override just the events they
 * need and any event left alone is ignored.
 */
package com.jalvadex.lib.callback;

public class DefaultResponseCallback implements ResponseCallback {

    @Override
    public void onMessage(String response) {

    }

    @Override
    public void onWarning(String warning) {
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailure(String response, int statusCode) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
    }
}
