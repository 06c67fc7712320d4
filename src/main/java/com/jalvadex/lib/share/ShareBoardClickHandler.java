package com.jalvadex.lib.share;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareBoardListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * A platform on the share board shares the captured text, media, title and url to it; the
 * app_circle button downloads the media and publishes it as a topic.
 */
class ShareBoardClickHandler implements ShareBoardListener {
    final ShareHelper shareHelper;
    final UMImage media;
    final String title;
    final String text;
    final String url;
    final UMShareListener listener;

    ShareBoardClickHandler(ShareHelper shareHelper, UMImage media, String title, String text, String url, UMShareListener listener) {
        this.shareHelper = shareHelper;
        this.media = media;
        this.title = title;
        this.text = text;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(SHARE_MEDIA platform, String keyword) {
        if (platform != null) {
            new ShareAction(shareHelper.activity).setPlatform(platform).withText(text).withMedia(media)
                    .withTitle(title).withTargetUrl(url)
                    .setCallback(listener != null ? listener : shareHelper.shareListener).share();
        } else if ("app_circle".equals(keyword)) {
            shareHelper.downloadAndShare(shareHelper.activity, title, text, media.toUrl());
        }
    }
}
