/*
 * Static helpers for the user and payment endpoints. Each builds form parameters or a JSON body
 * and posts it through the shared HttpClientWrapper. Every method except queryDiscount passes a
 * callback built around the caller's Handler. The int constants are the Message.what codes those
 * callbacks send, mostly in Ok/Failed pairs, so the receiving Handler switches on them. Calls
 * return at once, and results arrive later through the Handler.
 */
package com.jalvadex.lib.callback;

import android.content.Context;
import android.os.Handler;

import com.jalvadex.lib.AppConstants;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.share.DeviceUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    public static final int userInfoOk = 2001;
    public static final int userInfoFailed = 2002;
    public static final int loginOk = 2003;
    public static final int loginFailed = 2004;
    public static final int newsCommentOk = 2005;
    public static final int newsCommentFailed = 2006;
    public static final int newsCommentCountOk = 2007;
    public static final int authCodeOk = 2008;
    public static final int authCodeFailed = 2009;
    public static final int acceptAuthCodeOk = 2010;
    public static final int resultCode2011 = 2011;
    public static final int registerOk = 2012;
    public static final int registerFailed = 2013;
    public static final int resetPasswordOk = 2014;
    public static final int resetPasswordFailed = 2015;

    public static final int accountOk = 2016;
    public static final int accountFailed = 2017;
    public static final int recordOk = 2018;
    public static final int recordFailed = 2019;

    public static final int noiseVolumeOk = 2020;
    public static final int noiseVolumeFailed = 2021;
    public static final int musicOk = 2022;
    public static final int musicFailed = 2023;

    public static final int paperOk = 2024;
    public static final int paperFailed = 2025;

    public static final int orderPayOk = 4009;
    public static final int orderPayFailed = 4010;

    /**
     * Sends the third-party identity as a JSON body. A JSONException while building it is only
     * logged, and the request still goes out with the fields added before it. The cookie store is
     * attached first so cookies in the reply are kept. UserInfoHandler delivers the result as
     * userInfoOk or userInfoFailed.
     */
    public static void registerThirdParty(Context context, final Handler handler, ThirdPartyInfo info, boolean showLoading) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("thirdpartyUid", info.getUid());
            paramsJson.put("thirdpartyType", info.getType());
            paramsJson.put("thirdpartyToken", info.getToken());
            paramsJson.put("username", info.getUsername());
            paramsJson.put("gender", info.getGender());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClientWrapper wrapper = HttpClientWrapper.getInstance();
        wrapper.attachCookieStore(context);
        wrapper.postJson(context, AppConstants.thirdPartyRegisterUrl, paramsJson.toString(), new UserInfoHandler(handler), showLoading);
    }

    /**
     * Posts phone and password as form fields; HttpClientWrapper.post logs only the URL, never
     * these params. The cookie store is attached first so the cookies set by the login reply are
     * kept for later requests.
     */
    public static void login(Context context, final Handler handler, String phone, String password, boolean showLoading) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        HttpClientWrapper wrapper = HttpClientWrapper.getInstance();
        wrapper.attachCookieStore(context);
        wrapper.post(context, params, AppConstants.loginUrl, new UserInfoCallback(handler), showLoading);
    }

    /**
     * Sends an empty form with PassthroughCallback and no Handler, so the caller gets no message
     * about the result.
     */
    public static void queryDiscount(Context context) {
        RequestParams params = new RequestParams();
        HttpClientWrapper.getInstance().post(context, params, AppConstants.isDiscountUrl, new PassthroughCallback());
    }

    /**
     * Builds a body shaped as {"content": content, "news": {"id": refId}}, with the id nested
     * inside a news object, and posts it as JSON.
     */
    public static void publishNewsComment(Context context, final Handler handler, String content, String refId) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            JSONObject idJson = new JSONObject();
            idJson.put("id", refId);
            json.put("news", idJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClientWrapper.getInstance().postJson(context, AppConstants.publishNewsCommentUrl, json.toString(), new HandlerEmptyCallback(handler));
    }

    public static void getNewsCommentCount(Context context, final Handler handler, String refId) {
        RequestParams params = new RequestParams();
        params.put("id", refId);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.newsCommentCountUrl, new TextMessageCallback(handler));
    }

    /**
     * The cookie store is attached so cookies set with the code are sent with the later
     * acceptAuthCode, register or resetPassword request on the same client.
     */
    public static void sendAuthCode(Context context, final Handler handler, String phoneNumber, boolean isCheckNumber) {
        RequestParams params = new RequestParams();
        params.put("phone", phoneNumber);
        params.put("isVerifyPhone", isCheckNumber);
        HttpClientWrapper wrapper = HttpClientWrapper.getInstance();
        wrapper.attachCookieStore(context);
        wrapper.post(context, params, AppConstants.authCodeUrl, new AuthCodeCallback(handler));
    }

    /**
     * Sends the code the user received as n_rand, together with the phone, for the server to
     * check.
     */
    public static void acceptAuthCode(Context context, final Handler handler, String phone, String nRand) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("n_rand", nRand);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.acceptAuthCodeUrl, new AuthCodeMessageCallback(handler));
    }

    /**
     * gender goes as an int and birthday as a string in whatever format the caller passes; nothing
     * is validated here.
     */
    public static void register(Context context, final Handler handler, String nickName, String password, int gender, String birthday, String phone) {
        RequestParams params = new RequestParams();
        params.put("username", nickName);
        params.put("password", password);
        params.put("gender", gender);
        params.put("birthday", birthday);
        params.put("phone", phone);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.registerUrl, new AuthCodeResultCallback(handler));
    }

    /**
     * Sends the same kind of n_rand code as acceptAuthCode, together with the new password.
     */
    public static void resetPassword(Context context, final Handler handler, String phone, String password, String nRand) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("n_rand", nRand);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.resetPasswordUrl, new AuthCodeStatusCallback(handler));
    }

    public static void queryAllAccounts(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        HttpClientWrapper.getInstance().post(context, params, AppConstants.queryAllAccountUrl, new UserAccountHandler(handler));
    }

    /**
     * page and rows select the server-side page, as in the FAQ list. accountID selects whose
     * records come back, reported as recordOk or recordFailed by AccountRecordHandler.
     */
    public static void queryDealRecords(Context context, final Handler handler, int page, int rows, String accountId) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("rows", rows);
        params.put("accountID", accountId);
        HttpClientWrapper.getInstance().post(context, params, AppConstants.queryDealRecordUrl, new AccountRecordHandler(handler));
    }

    /**
     * Sends the machine value from DeviceUtils as the only parameter; the reply arrives as
     * noiseVolumeOk or noiseVolumeFailed.
     */
    public static void findNoiseDeviceVolume(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("machine", DeviceUtils.getMachine());
        HttpClientWrapper.getInstance().post(context, params, AppConstants.findNoiseDeviceVolumeUrl, new NoiseVolumeHandler(handler));
    }

    public static void getMusicEntities(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        HttpClientWrapper.getInstance().post(context, params, AppConstants.getMusicEntitysUrl, new MusicEntityHandler(handler));
    }

    /**
     * Always asks for the fixed id 003 and shows the loading dialog, which closes when the request
     * finishes.
     */
    public static void getPaper(Context context, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("id", "003");
        HttpClientWrapper.getInstance().post(context, params, AppConstants.getPaperUrl, new PaperHandler(handler), true);
    }

    /**
     * body is appended to the URL path without encoding, so the caller must pass a value that is
     * valid in a path. The POST carries an empty form and shows the loading dialog.
     */
    public static void orderPayAliPay(Context context, final Handler handler, String body) {
        String url = AppConstants.orderPayAliPayUrl + body;
        RequestParams params = new RequestParams();
        HttpClientWrapper.getInstance().post(context, params, url, new HandlerTextCallback(handler), true);
    }

}
