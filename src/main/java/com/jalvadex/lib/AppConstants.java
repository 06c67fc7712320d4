/*
 * Holds app-wide constants: the shared-preferences name, the success response code, a few tags and
 * mode values, and the server endpoint URLs. Each endpoint string is a path appended to
 * apiBaseUrl, which is itself a fixed segment appended to serverBaseUrl, so the host is set in one
 * place. These static finals are initialised in declaration order, so serverBaseUrl must stay
 * above apiBaseUrl, and apiBaseUrl must stay above every URL built from it.
 */
package com.jalvadex.lib;

public class AppConstants {

    /****************** Common ********************/
    public static final String sharePreferencesName = "lorritro_share";
    /**
     * Response code the server reports on success; the callback handlers compare a parsed rspCode
     * with this before sending their Ok message, and send the Failed message otherwise.
     */
    public static final int rspOk = 0;
    public static final String shareSecret = "YOUR_SHARE_SECRET";
    public static final String hearingTag = "hearing";
    public static final String websiteUrl = "http://www.sample-app.example/";

    /****************** URLs ********************/
    public static final String serverBaseUrl = System.getProperty("serverBaseUrl", "https://203.0.113.10:8080");
    /**
     * Every user and pay endpoint below is this string plus a path with no leading slash, since
     * this value already ends in a slash.
     */
    public static final String apiBaseUrl = serverBaseUrl + "/tlyht/";
    /**
     * Used unchanged as the page URL by both the feedback and contact entries of
     * UserCenterActivity; its query string is already percent-encoded, so it must not be encoded
     * again.
     */
    public static final String kefuUrl = "http://free.appkefu.com/AppKeFu/float/wap/chat.php?wg=YOUR_APPKEFU_ID&robot=false&hidenav=false&title=%E5%AE%A2%E6%9C%8D&kefuavatar=http://203.0.113.11:8090/kefu.png&logopic=http://203.0.113.11:8090/kefu.png";
    public static final String helpIndexUrl = apiBaseUrl + "user/resources/index.html";

    // User Api
    public static final String loginUrl = apiBaseUrl + "user/login";
    public static final String thirdPartyRegisterUrl = apiBaseUrl + "user/thirdpartyRegister";
    public static final String commonQuestionPageUrl = apiBaseUrl + "user/commonQuestion/page";
    public static final String commonQuestionHtmlUrl = apiBaseUrl + "user/commonQuestion_html";
    public static final String publishTopicUrl = apiBaseUrl + "user/publishTopic";
    public static final String newsHtmlUrl = apiBaseUrl + "user/news_html";
    public static final String isDiscountUrl = apiBaseUrl + "user/isDiscount";
    public static final String publishNewsCommentUrl = apiBaseUrl + "user/publishNewsComment";
    public static final String newsCommentCountUrl = apiBaseUrl + "user/newsCommentCount";
    /**
     * Loaded as the share image by UserCenterActivity.share.
     */
    public static final String qrCodeUrl = apiBaseUrl + "user/product/QR_code.png";
    public static final String authCodeUrl = apiBaseUrl + "user/messages/authcode";
    public static final String acceptAuthCodeUrl = apiBaseUrl + "user/messages/acceptauthcode";
    public static final String registerUrl = apiBaseUrl + "user/register";
    public static final String resetPasswordUrl = apiBaseUrl + "user/messages/resetPassword";
    public static final String queryAllAccountUrl = apiBaseUrl + "user/queryAllAccount";
    public static final String queryDealRecordUrl = apiBaseUrl + "user/queryDealRecord";
    public static final String findNoiseDeviceVolumeUrl = apiBaseUrl + "user/findNoiseDeviceVolume";
    public static final String getMusicEntitysUrl = apiBaseUrl + "user/getMusicEntitys";
    public static final String saveTreatmentTinnitusUrl = apiBaseUrl + "user/saveTreatmentTinnitus";
    public static final String getPaperUrl = apiBaseUrl + "user/getPaper";
    public static final String saveUser2PaperUrl = apiBaseUrl + "user/saveUser2Paper";
    public static final String user2PaperUrl = apiBaseUrl + "user/user2Paper";

    // Pay Api
    public static final String orderPayAliPayUrl = apiBaseUrl + "user/eb/orderPayAliPay/";
    public static final String receiveAlipayInformUrl = apiBaseUrl + "user/receiveAlipayInform";



    public static final Boolean debugMode = false;

    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;

}
