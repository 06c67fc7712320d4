/*
 * Immutable holder: the constructor sets all five values once, and the getters only return them.
 * The gender is kept as a plain int with no meaning defined here.
 */
package com.jalvadex.lib.data;

/**
 * A user signed in through a third-party platform (its type, uid and token).
 */
public class ThirdPartyInfo {

    private final String uid;
    private final String type;
    private final String token;
    private final String username;
    private final int gender;

    public ThirdPartyInfo(String uid, String type, String token, String username, int gender) {
        this.uid = uid;
        this.type = type;
        this.token = token;
        this.username = username;
        this.gender = gender;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public int getGender() {
        return gender;
    }

}
