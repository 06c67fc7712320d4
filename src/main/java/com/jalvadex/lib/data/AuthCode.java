package com.jalvadex.lib.data;

/**
 * The server's answer code and message; rspCode 0 means done, anything else refused.
 */
public class AuthCode {

    private int rspCode;
    private String rspMsg;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

}
