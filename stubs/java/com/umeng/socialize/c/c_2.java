/*
 * Stand-in for the share SDK's platform list (the SDK is not served).
 */
package com.umeng.socialize.c;

public enum c_2 {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, EMAIL
}
