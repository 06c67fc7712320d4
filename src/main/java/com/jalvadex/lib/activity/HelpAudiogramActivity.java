/*
 * The screen's content lives entirely in its layout; initView only puts the audiogram-help title
 * on the bar.
 */
package com.jalvadex.lib.activity;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;

/**
 * How to read an audiogram.
 */
public class HelpAudiogramActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.audiogram_layout;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(R.string.audiogram_help);
    }

}
