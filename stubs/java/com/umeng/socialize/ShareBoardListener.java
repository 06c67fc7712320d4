/*
 * Stand-in for the share SDK's board callback (the SDK is not served): a tap on the board gives
 * the platform, or null and the keyword of an added button.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareBoardListener {
    void onClick(SHARE_MEDIA platform, String keyword);
}
