package com.lorritro.shop.wxapi;

import com.umeng.socialize.j.b.a_2;

/**
 * WeChat callback entry; all handling is inherited from the share SDK base class.
 */
public class WXEntryActivity extends a_2 {

}
