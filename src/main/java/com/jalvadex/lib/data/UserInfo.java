/*
 * Login reply: the AuthCode fields plus the user's name and avatar image reference.
 */
package com.jalvadex.lib.data;

public class UserInfo extends AuthCode {

    private String username;
    private String img;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

}
