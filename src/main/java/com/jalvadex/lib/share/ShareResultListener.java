/*
 * Turns each share outcome into a short toast on the helper's activity. The platform is placed
 * into the done, failed or cancelled string, and the failure text also carries the throwable's
 * message.
 */
package com.jalvadex.lib.share;

import android.widget.Toast;

import com.jalvadex.lib.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the share's result on the helper's activity.
 */
class ShareResultListener implements UMShareListener {
    final ShareHelper shareHelper;

    ShareResultListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        show(shareHelper.activity.getString(R.string.share_done, platform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        show(shareHelper.activity.getString(R.string.share_failed, platform, t.getMessage()));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        show(shareHelper.activity.getString(R.string.share_cancelled, platform));
    }

    private void show(String text) {
        // The helper's activity serves as the toast's context, so the three callbacks share one
        // display path.
        Toast.makeText(shareHelper.activity, text, Toast.LENGTH_SHORT).show();
    }
}
