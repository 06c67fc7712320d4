/*
 * Stand-in for the share SDK's share action (the SDK is not served): open() shows a plain list
 * dialog of the platforms and added buttons and hands a tap to the board listener; share() can
 * reach no real platform here, so it always reports an error naming the platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareAction {

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final Map<String, String> buttons = new LinkedHashMap<>();
    private ShareBoardListener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.put(keyword, showWord);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardListener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        List<String> items = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            items.add(p.name());
        }
        items.addAll(buttons.values());
        List<String> keywords = new ArrayList<>(buttons.keySet());
        new AlertDialog.Builder(activity).setItems(items.toArray(new String[0]), (dialog, which) -> {
            if (which < displayList.size()) {
                boardListener.onClick(displayList.get(which), null);
            } else {
                boardListener.onClick(null, keywords.get(which - displayList.size()));
            }
        }).show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * In this stub, this method and the next three drop their argument, unlike the share SDK's
     * ShareAction, where they set the content to be shared.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onError(platform, new UnsupportedOperationException(platform + " is not installed here"));
    }

}
