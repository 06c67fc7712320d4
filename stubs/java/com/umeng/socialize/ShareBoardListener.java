/*
 * Stand-in for the share SDK's board callback (the SDK is not served): a tap on the board gives
 * the platform, or null and the keyword of an added button.
 */
package com.umeng.socialize;

import com.umeng.socialize.c.c_2;

public interface ShareBoardListener {
    void onClick(c_2 platform, String keyword);
}
