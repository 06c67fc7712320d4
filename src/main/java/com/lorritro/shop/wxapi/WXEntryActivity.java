package com.lorritro.shop.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * WeChat callback entry; all handling is inherited from the share SDK base class.
 */
public class WXEntryActivity extends WXCallbackActivity {

}
