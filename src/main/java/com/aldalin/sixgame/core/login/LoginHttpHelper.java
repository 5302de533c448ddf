/*
 * Wraps each account endpoint of the login server in a static call that builds form parameters,
 * attaches cookies read from MyAccountManager, posts through KCHttpAdapter and waits for the
 * Response. A successful response is turned into a typed response object built from the body text.
 * Every method returns null when the post yields no response, the status is not successful, or
 * reading the body throws IOException, so callers must check for null first. Login calls send the
 * service token in a visitor cookie, while the bind, info and by-user SMS calls send the pass
 * token instead. None of these methods store tokens; SixgameTokenManager does that with the
 * loginByPassToken result.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;
import android.util.Pair;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.account.MyAccountManager;
import com.aldalin.sixgame.core.consts.CommonConst;
import com.aldalin.sixgame.core.debug.ServerEnvironmentManager;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.http.KCHttpAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHttpHelper {
    /**
     * App id sent with the access-token login; the authorization-code login and both code-based
     * bind calls send WECHAT_APP_ID instead.
     */
    private static final String QQ_APP_ID = "sixgame_qq";
    private static final String WECHAT_APP_ID = "sixgame_wechat";

    public static final String SNS_TYPE_QQ = "QQ";
    public static final String SNS_TYPE_WECHAT = "WeChat";


    public static final String TYPE_LOGIN = "329";
    public static final String TYPE_BIND = "340";
    //我们登录的sid
    private static final String SID = "sixgame.api";
    /**
     * Sid used only by visitorLogin, which also parses its response under this sid; every other
     * call sends SID.
     */
    private static final String SID_VISITOR = "sixgame.api.visitor";
    /**
     * Every endpoint URL below is fixed once, when the class initializes. The scheme prefix is
     * picked by ServerEnvironmentManager.isTestingEnvironment() at that moment, so switching
     * environments later in the same process does not change these URLs.
     */
    private static final String MOBILE_CODE_LOGIN = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/login/mobileCode";
    private static final String SMS_VISITOR_LOGIN = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/login/visitor";
    private static final String ACCESS_TOKEN_API = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sns/login/accessToken";
    private static final String AUTHORIZATION_CODE_API = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sns/login/code";
    private static final String   SMS_GATEWAY_URL = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sms/code";
    private static final String PASSTOKEN_LOGIN = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/login/passToken";
    private static final String BIND_SNS_AUTHORIZATION_CODE = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sns/bind/code";
    private static final String SNS_INFO_OBTAIN = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sns/info";
    private static final String MOBILE_PHONE_BIND = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/phone/bind";
    private static final String MOBILE_CODE_BY_USER = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/sms/sendByUser";
    private static final String UPDATE_PROFILE_BY_UPLOADTOKEN = (ServerEnvironmentManager.isTestingEnvironment() ? CommonConst.HTTP_PREFIX : CommonConst.HTTPS_PREFIX) + "/pass/sixgame/profile/get";
    public static final String UPLOAD_AVATAR="https://mediacloud.example/api/upload?token=";



    /**
     * Logs in with a phone number and the SMS code sent to it. The current service token travels
     * in the cookie named SID + ".visitor_st", together with the user id. The body is parsed into
     * a LoginCommonResponse under SID. Whether the login itself succeeded is decided by that
     * object, not by this method.
     */
    public static LoginCommonResponse loginBySmsVerifyCode(String countryCode, String phone, String smsCode) {
        final int TIMER = Logger.startVerboseTimer("loginBySmsVerifyCode remote cost");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", phone));
        params.add(new Pair<String, String>("smsCode", smsCode));
        List<Pair<String, String>> cookies = new ArrayList<>();
        String serviceToken=MyAccountManager.getInstance().getServiceToken();
        // A missing token is sent as an empty cookie value rather than left out, so both cookies
        // are always present in the request.
        if (TextUtils.isEmpty(serviceToken)) {
            serviceToken = "";
        }
        cookies.add(new Pair<String, String>(SID + ".visitor_st", serviceToken));
        // The numeric user id is sent as its decimal string form, for example 1024 becomes "1024".
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        String url = MOBILE_CODE_LOGIN;
        Logger.logVerbose("loginBySmsVerifyCode url= " + url);
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        // Only an HTTP success with a non-null body is parsed. A server-side login error still
        // arrives here as an HTTP success and is reported through the response object.
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("login http onSuccess");
            }
            try{
                // string() reads the whole body into memory. An IOException here is logged and
                // falls through to the null return below.
                String loginRes = response.body().string();
                LoginCommonResponse loginResponse = new LoginCommonResponse(SID, loginRes);
                return loginResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        // Reached on every failure path, including after a caught IOException. The success paths
        // return before this line.
        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * Creates a visitor session without any cookies and with only SID_VISITOR as a parameter, so
     * it does not depend on any stored token.
     */
    public static LoginCommonResponse visitorLogin() {
        final int TIMER = Logger.startVerboseTimer("visitorLogin remote cost");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID_VISITOR));
        String url = SMS_VISITOR_LOGIN;
        Logger.logVerbose("loginBySmsVerifyCode url= " + url);
        Response response = KCHttpAdapter.post(url, params, null);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("login http onSuccess");
            }
            try {
                String loginRes = response.body().string();
                // Parsed under SID_VISITOR, so the response object is tied to the visitor sid
                // rather than SID.
                LoginCommonResponse loginResponse = new LoginCommonResponse(SID_VISITOR, loginRes);
                return loginResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Asks the SMS endpoint to send a code to the given phone, forwarding type unchanged in the
     * "type" field. No sid and no cookies are sent, so this call works before any login.
     */
    public static HttpErrorInfo sendSmsVerifyCode(String countryCode, String phone, String type) {
        final int TIMER = Logger.startVerboseTimer("sendSmsVerifyCode remote cost");
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("type", type));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", phone));
        String url = SMS_GATEWAY_URL;
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("sendSmsVerifyCode url= " + url);
        }
        Response response = KCHttpAdapter.post(url, params, null);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if(response != null && response.isSuccessful() && response.body() != null) {
            try {
                String result = response.body().string();
                // Starts from a default HttpErrorInfo so that an empty body or malformed JSON
                // still yields a non-null result. Only a transport failure, a non-success status
                // or an unreadable body returns null.
                HttpErrorInfo info=new HttpErrorInfo();
                try {
                    if(!TextUtils.isEmpty(result)) {
                        JSONObject resultJson = new JSONObject(result);
                        info= new HttpErrorInfo(resultJson);
                    }
                } catch (JSONException e) {
                    Logger.logError(e);
                }
                return info;
            }  catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Exchanges a third-party access token for a session under QQ_APP_ID. It uses the same
     * visitor-token and userId cookies as the SMS login. The body becomes a LoginBySnsResponse
     * parsed under SID.
     */
    public static LoginBySnsResponse loginByAccessToken(String accessToken) {
        // The timer label embeds the sid and app id so that the verbose log shows which login
        // variant was timed.
        final int TIMER = Logger.startVerboseTimer("login by accessToken, sid is " + SID + " appId is " + QQ_APP_ID);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("appId", QQ_APP_ID));
        params.add(new Pair<String, String>("accessToken", accessToken));
        List<Pair<String, String>> cookies = new ArrayList<>();
        String serviceToken=MyAccountManager.getInstance().getServiceToken();
        if (TextUtils.isEmpty(serviceToken)) {
            serviceToken = "";
        }
        cookies.add(new Pair<String, String>(SID+".visitor_st", serviceToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        String url=ACCESS_TOKEN_API;
        Logger.logVerbose("accessToken login url= " + url);
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful() && response.body() != null) {
            try{
                String loginRes = response.body().string();
                LoginBySnsResponse loginBySnsResponse = new LoginBySnsResponse(SID, loginRes);
                return loginBySnsResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Same flow as loginByAccessToken, but it sends an authorization code in the "code" field
     * under WECHAT_APP_ID, to its own endpoint.
     */
    public static LoginBySnsResponse loginByAuthorizationCode(String code) {
        final int TIMER = Logger.startVerboseTimer("login by AuthorizationCode, sid is " + SID + " appId is " + WECHAT_APP_ID);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("appId", WECHAT_APP_ID));
        params.add(new Pair<String, String>("code", code));
        List<Pair<String, String>> cookies = new ArrayList<>();
        String serviceToken=MyAccountManager.getInstance().getServiceToken();
        if (TextUtils.isEmpty(serviceToken)) {
            serviceToken = "";
        }
        cookies.add(new Pair<String, String>(SID+".visitor_st", serviceToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        String url = AUTHORIZATION_CODE_API;
        Logger.logVerbose("AuthorizationCode login url= " + url);
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful() && response.body() != null) {
            try {
                String loginRes = response.body().string();
                LoginBySnsResponse loginBySnsResponse = new LoginBySnsResponse(SID, loginRes);
                return loginBySnsResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Exchanges the stored pass token for a fresh login response. It sends no credentials as
     * parameters; the pass token and user id go only as cookies. Its caller shown here,
     * SixgameTokenManager, checks hasPassToken before calling and stores the tokens from the
     * result.
     */
    public static LoginCommonResponse loginByPassToken() {
        final int TIMER = Logger.startVerboseTimer("login by passToken, sid is " + SID);
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        List<Pair<String, String>> cookies = new ArrayList<>();
        cookies.add(new Pair<String, String>("passToken", MyAccountManager.getInstance().getPassToken()));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        String url = PASSTOKEN_LOGIN;
        Logger.logVerbose("AuthorizationCode login url= " + url);
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful() && response.body() != null) {
            try {
                String loginRes = response.body().string();
                LoginCommonResponse loginResponse = new LoginCommonResponse(SID, loginRes);
                return loginResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Binds a social account, identified by an authorization code and WECHAT_APP_ID, to the user
     * who is already logged in. That user is identified by the passToken and userId cookies, not
     * by the service token.
     */
    public static BindSnsResponse bindSnsByAuthorizationCode(String code) {
        // A timer is started only when tracing is enabled, with 0 used as the id otherwise. The
        // endTimer call below is guarded by the same check.
        final int TIMER = Logger.isTraceEnabled() ? Logger.startTimer("bindSnsByAuthorizationCode, sid is " + SID) : 0;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("code", code));
        params.add(new Pair<String, String>("appId", WECHAT_APP_ID));
        String url = BIND_SNS_AUTHORIZATION_CODE;
        Logger.logVerbose("bindSnsByAuthorizationCode url= " + url);
        List<Pair<String, String>> cookies = new ArrayList<>();
        // A missing pass token is sent as an empty value so the cookie list keeps the same two
        // entries.
        String passToken=MyAccountManager.getInstance().getPassToken();
        if (TextUtils.isEmpty(passToken)) {
            passToken = "";
        }
        cookies.add(new Pair<String, String>("passToken",passToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful()) {
            try {
                // The body text goes to BindSnsResponse unchanged. With tracing on, it is also
                // logged in full first.
                String result = response.body().string();
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("bindSnsByAuthorizationCode result is: " + result);
                }
                BindSnsResponse bindSnsResponse = new BindSnsResponse(result);
                return bindSnsResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Binds a phone number to the logged-in user using the SMS code sent to that phone. The
     * cookies, timing and parsing into BindSnsResponse follow bindSnsByAuthorizationCode; only the
     * parameters and the endpoint differ.
     */
    public static BindSnsResponse bindSnsByPhoneSmsCode(String countryCode, String phone, String smsCode) {
        final int TIMER = Logger.isTraceEnabled() ? Logger.startTimer("bindSnsByAuthorizationCode, sid is " + SID) : 0;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", phone));
        params.add(new Pair<String, String>("smsCode", smsCode));
        String url = MOBILE_PHONE_BIND;
        Logger.logVerbose("bindSnsByPhoneSmsCode url= " + url);
        List<Pair<String, String>> cookies = new ArrayList<>();
        String passToken=MyAccountManager.getInstance().getPassToken();
        if (TextUtils.isEmpty(passToken)) {
            passToken = "";
        }
        cookies.add(new Pair<String, String>("passToken",passToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful()) {
            try {
                String result = response.body().string();
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("bindSnsByAuthorizationCode result is: " + result);
                }
                BindSnsResponse bindSnsResponse = new BindSnsResponse(result);
                return bindSnsResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * Fetches the bound-account information of the logged-in user. The only parameter is the sid,
     * and the user comes from the passToken and userId cookies.
     */
    public static BindInfoResponse getBindSnsInfo() {
        final int TIMER = Logger.isTraceEnabled() ? Logger.startTimer("bindSnsByAuthorizationCode, sid is " + SID) : 0;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        String url = SNS_INFO_OBTAIN;
        List<Pair<String, String>> cookies = new ArrayList<>();
        String passToken=MyAccountManager.getInstance().getPassToken();
        if (TextUtils.isEmpty(passToken)) {
            passToken = "";
        }
        cookies.add(new Pair<String, String>("passToken",passToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful()) {
            try {
                // The raw body is handed to BindInfoResponse, which does all interpretation of the
                // result.
                String result = response.body().string();
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("getSnsInfo result is: " + result);
                }
                BindInfoResponse bindInfoResponse = new BindInfoResponse(result);
                return bindInfoResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
    /**
     * Posts to the by-user SMS URL, without a phone number. The user is identified by the
     * passToken and userId cookies instead.
     */
    public static HttpErrorInfo sendSmsCodeByUser(String type) {
        // Timer handling matches the bind calls: 0 when tracing is off, and endTimer is called
        // only under the same check.
        final int TIMER = Logger.isTraceEnabled() ? Logger.startTimer("sendSmsCodeByUser, sid is " + SID) : 0;
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", SID));
        params.add(new Pair<String, String>("type", type));
        String url = MOBILE_CODE_BY_USER;
        List<Pair<String, String>> cookies = new ArrayList<>();
        String passToken=MyAccountManager.getInstance().getPassToken();
        if (TextUtils.isEmpty(passToken)) {
            passToken = "";
        }
        cookies.add(new Pair<String, String>("passToken",passToken));
        cookies.add(new Pair<String, String>("userId", String.valueOf(MyAccountManager.getInstance().getUserId())));
        Response response = KCHttpAdapter.post(url, params, cookies);
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(TIMER);
        }
        if (response != null && response.isSuccessful()) {
            try {
                String result = response.body().string();
                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("getSnsInfo result is: " + result);
                }
                // Same fallback as sendSmsVerifyCode: an empty or non-JSON body still returns a
                // default HttpErrorInfo rather than null.
                HttpErrorInfo info=new HttpErrorInfo();
                try {
                    if(!TextUtils.isEmpty(result)) {
                        JSONObject resultJson = new JSONObject(result);
                        info= new HttpErrorInfo(resultJson);
                    }
                } catch (JSONException e) {
                    Logger.logError(e);
                }
                return info;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        CommonUtils.closeQuietly(response);
        return null;
    }
}
