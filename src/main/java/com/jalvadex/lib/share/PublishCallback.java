/*
 * Passed by ShareHelper.publishTopic to HttpClientWrapper for the topic post; success only
 * delegates to the no-op base.
 */
package com.jalvadex.lib.share;

import com.jalvadex.lib.callback.DefaultResponseCallback;

class PublishCallback extends DefaultResponseCallback {
    final ShareHelper shareHelper;

    PublishCallback(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
    }
}
