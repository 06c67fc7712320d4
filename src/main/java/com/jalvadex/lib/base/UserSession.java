/*
 * Wraps the private shared-preferences file named by AppConstants, keeping the login state, user
 * name and avatar under fixed keys. Getters return 0 or null for a key never written. Setters use
 * apply, which makes the new value readable at once while the disk write finishes in the
 * background. Every instance opens the same file, so any screen sees another's writes.
 */
package com.jalvadex.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvadex.lib.AppConstants;

/**
 * The signed-in user, kept in the app's shared preferences; login state 0 is logged out.
 */
public class UserSession {

    private final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences(AppConstants.sharePreferencesName, Context.MODE_PRIVATE);
    }

    public int getLoginState() {
        return preferences.getInt("loginState", 0);
    }

    public void setLoginState(int loginState) {
        preferences.edit().putInt("loginState", loginState).apply();
    }

    public String getUserName() {
        return preferences.getString("userName", null);
    }

    public void setUserName(String userName) {
        preferences.edit().putString("userName", userName).apply();
    }

    public String getUserImg() {
        return preferences.getString("userImg", null);
    }

    public void setUserImg(String userImg) {
        preferences.edit().putString("userImg", userImg).apply();
    }

}
