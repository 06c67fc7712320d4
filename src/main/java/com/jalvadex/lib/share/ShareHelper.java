package com.jalvadex.lib.share;

import android.app.Activity;
import android.content.Context;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.callback.HttpClientWrapper;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;

public class ShareHelper {

    /**
     * Platforms offered on the share board, in display order.
     */
    private final SHARE_MEDIA[] shareChannels = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.SMS,
            SHARE_MEDIA.EMAIL
    };
    private final ShareAction shareAction;
    Activity activity;
    UMShareListener shareListener = new ShareResultListener(this);

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // The ShareAction stays bound to the activity passed here.
        shareAction = new ShareAction(this.activity);
    }

    /**
     * Always builds a new helper bound to the given activity.
     */
    public static synchronized ShareHelper getInstance(Activity activity) {
        instance = new ShareHelper(activity);
        return instance;
    }

    /**
     * Holds only the helper from the latest getInstance call.
     */
    private static ShareHelper instance;

    public void share(String title, String url, String text, UMImage media) {
        // Same as the full overload, with a null listener.
        share(title, url, text, media, null);
    }

    public void share(String title, String url, String text, UMImage media, UMShareListener platformActionListener) {
        // Each call sets the display list and board callback again on the same ShareAction, then
        // opens the board; the callback captures this call's media, title, text, url and
        // listener.
        shareAction.setDisplayList(shareChannels)
                .addButton("app_circle", "app_circle", "icon_tinglibao", "icon_tinglibao")
                .setShareboardclickCallback(new ShareBoardClickHandler(this, media, title, text, url, platformActionListener)).open();
    }

    /**
     * 发布话题
     *
     * @param image 配图
     */
    public void publishTopic(String title, String content, File image) {
        RequestParams params = new RequestParams();
        params.put("title", title);
        // A null content falls back to the title, so the content field is always sent.
        if (content == null)
            params.put("content", title);
        else
            params.put("content", content);
        // A null image sends no photo1 field; if the file cannot be opened, the error is printed
        // and the topic is posted without the photo.
        if (image != null)
            try {
                params.put("photo1", image);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        // Posted with the helper's activity as context; PublishCallback ignores the response.
        HttpClientWrapper.getInstance().post(activity, params, AppConstants.publishTopicUrl, new PublishCallback(this));
    }

    /**
     * 下载再发布
     *
     * @param context Context
     * @param title   标题
     * @param content 内容
     * @param url     下载地址
     */
    public void downloadAndShare(Context context, String title, String content, String url) {
        // On success, PublishFileHandler passes the downloaded file to publishTopic as the topic
        // image.
        HttpClientWrapper.getInstance().client.get(url, new PublishFileHandler(this, context, title, content));
    }
}
