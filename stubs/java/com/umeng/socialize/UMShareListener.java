/*
 * Stand-in for the share SDK's result listener (the SDK is not served).
 */
package com.umeng.socialize;

import com.umeng.socialize.c.c_2;

public interface UMShareListener {
    void onResult(c_2 platform);

    void onError(c_2 platform, Throwable t);

    void onCancel(c_2 platform);
}
