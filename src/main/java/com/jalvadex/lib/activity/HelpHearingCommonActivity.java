/*
 * Reuses WebActivity's page loading but skips its intent extras, always showing the fixed help
 * index URL under the hearing-knowledge title.
 */
package com.jalvadex.lib.activity;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.R;

/**
 * Hearing knowledge: the server's help page.
 */
public class HelpHearingCommonActivity extends WebActivity {

    @Override
    protected void initView() {
        show(getString(R.string.hearing_knowledge), AppConstants.helpIndexUrl);
    }

}
