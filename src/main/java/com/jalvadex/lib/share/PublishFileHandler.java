/*
 * Downloads a file and, once the download succeeds, hands it with the stored title and content to
 * ShareHelper.publishTopic, which posts them as a new topic.
 */
package com.jalvadex.lib.share;

import cz.msebera.android.httpclient.Header;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

class PublishFileHandler extends FileAsyncHttpResponseHandler{
    final ShareHelper shareHelper;
    final String title;
    final String content;

    PublishFileHandler(ShareHelper shareHelper, Context context, String title, String content) {
        super(context);
        this.shareHelper = shareHelper;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {

    }

    /**
     * The downloaded File becomes the photo1 parameter; publishTopic sends the title as content
     * when content is null.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        shareHelper.publishTopic(title, content, file);
    }
}
