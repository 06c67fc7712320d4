package com.jalvadex.lib.activity;

import android.view.View;

/**
 * The avatar, tapped while logged out, opens the login screen as the account button does.
 */
class UserImgClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    UserImgClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dou(v);
    }

}
