/*
 * Behaves like DefaultResponseCallback; onSuccess only delegates to the no-op base.
 */
package com.jalvadex.lib.callback;

final class PassthroughCallback extends DefaultResponseCallback{

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
    }
}
