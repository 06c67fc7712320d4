/*
 * Stand-in for the share SDK's WeChat callback activity (the SDK is not served): no WeChat app is
 * here to answer, so it takes the call and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
