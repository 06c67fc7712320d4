/*
 * Relays the FAQ page response to HelpFAQActivity: after the base callback runs, a successful body
 * goes to parseFaqList, while failures get only the base handling.
 */
package com.jalvadex.lib.activity;

import com.jalvadex.lib.callback.DefaultResponseCallback;

class FaqResponseHandler extends DefaultResponseCallback {

    final HelpFAQActivity activity;

    FaqResponseHandler(HelpFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String err, int code) {
        super.onFailure(err, code);
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        activity.parseFaqList(json);
    }

}
