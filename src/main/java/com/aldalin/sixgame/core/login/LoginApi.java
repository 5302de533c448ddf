/*
 * Builds form-parameter and cookie lists for the pass endpoints, posts them synchronously, and
 * turns a successful body into ServiceLoginInfo, ServiceLoginResult, SnsProfileInfo, UserBindInfo
 * or HttpErrorInfo. Endpoint URLs are fixed once in the static initializer from the test or
 * production host. Calls that act for an existing account read the pass token or the current
 * service token from AccountManager and send it as a cookie, together with the user id from
 * PacketHelper. Visitor login and SMS code sending pass null as the cookie list, so they need no
 * stored token.
 */
package com.aldalin.sixgame.core.login;

import android.text.TextUtils;
import android.util.Pair;

import app.log.Logger;

import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.common.config.HostConfig;
import com.aldalin.sixgame.core.http.HttpErrorInfo;
import com.aldalin.sixgame.core.http.KCHttpAdapter;
import com.aldalin.sixgame.core.debug.DebugServerConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.PacketHelper;
import app.ui.resids.CommonUtils;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers around the pass endpoints. Each call blocks on KCHttpAdapter.post, and every
 * method returns null when there is no response, a non-2xx status, or an IOException while reading
 * the body.
 */
public class LoginApi {

    /**
     * Each URL is assigned exactly once in the static block below, during class initialization, so
     * a later change to DebugServerConfig does not affect requests made afterwards.
     */
    private static final String smsCodeUrl;
    private static final String mobileCodeUrl;
    private static final String visitorUrl;
    private static final String phoneBindUrl;
    private static final String snsLoginCodeUrl;
    private static final String snsBindCodeUrl;
    private static final String accessTokenUrl;
    private static final String passTokenUrl;

    private static final String snsInfoUrl;
    private static final String sendSmsByUserUrl;
    private static final String profileUrl;

    static {
        // For example, when isTesting is true, smsCodeUrl becomes testHost followed by
        // /pass/sixgame/sms/code, and every other URL uses the same host.
        String host = DebugServerConfig.isTesting() ? HostConfig.testHost : HostConfig.productionHost;
        smsCodeUrl = host + "/pass/sixgame/sms/code";
        mobileCodeUrl = host + "/pass/sixgame/login/mobileCode";
        visitorUrl = host + "/pass/sixgame/login/visitor";
        accessTokenUrl  = host + "/pass/sixgame/sns/login/accessToken";
        snsLoginCodeUrl = host + "/pass/sixgame/sns/login/code";
        passTokenUrl = host + "/pass/sixgame/login/passToken";
        snsBindCodeUrl = host + "/pass/sixgame/sns/bind/code";
        snsInfoUrl = host + "/pass/sixgame/sns/info";
        phoneBindUrl = host + "/pass/sixgame/phone/bind";
        sendSmsByUserUrl = host + "/pass/sixgame/sms/sendByUser";
        profileUrl = host + "/pass/sixgame/profile/get";
    }

    /**
     * 获取对应平台登录的apptoken
     *
     * @return
     */
    public static ServiceLoginInfo loginByPassToken() {
        // The sid is sent as a form field and is also handed to the ServiceLoginInfo constructor
        // along with the body.
        String sid = "sixgame.api";
        int timingInfo = Logger.startVerboseTimer("login by passToken, sid is " + sid);

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", sid));
        List<Pair<String, String>> cookies = new ArrayList<>();
        // The pass token is added as returned, with no empty-string fallback as in the bind calls;
        // AppTokenManager checks hasPassToken before calling this.
        String passToken = AccountManager.getInstance().getPassToken();
        cookies.add(new Pair<>("passToken", passToken));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        String doLoginUrl = passTokenUrl;
        Logger.logVerbose("AuthorizationCode login url= " + doLoginUrl);
        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        // endTimer runs only when tracing is enabled and after post returns, so the measured time
        // covers the whole blocking round trip.
        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        // Only the HTTP status is checked here; whether the login itself succeeded is decided from
        // the body by ServiceLoginInfo.isSuccess, which AppTokenManager reads.
        if (response != null && response.isSuccessful() && null != response.body()) {
            try {
                // string() reads the whole body; if it throws IOException, control falls through
                // to closeQuietly and the method returns null.
                String responseStr = response.body().string();
                return new ServiceLoginInfo(sid, responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * 通过第三方的 accessToken 登录
     * @param accessToken
     * @return
     */
    public static ServiceLoginResult loginByAccessToken(String accessToken) {
        // Both identifiers are constants sent as form fields, so this method covers only the one
        // app id shown here.
        String sid = "sixgame.api";
        String appId = "sixgame_qq";

        int timingInfo = Logger.startVerboseTimer("login by accessToken, sid is " + sid + " appId is " + appId);

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", sid));
        params.add(new Pair<String, String>("appId", appId));
        params.add(new Pair<String, String>("accessToken", accessToken));

        List<Pair<String, String>> cookies = new ArrayList<>();
        // The service token is sent under the visitor_st cookie name, with null or empty replaced
        // by an empty string so the cookie is always added.
        String st = AccountManager.getInstance().getServiceToken();
        cookies.add(new Pair<>("sixgame.api.visitor_st",
                TextUtils.isEmpty(st) ? "" : st));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        String doLoginUrl = accessTokenUrl;
        Logger.logVerbose("accessToken login url= " + doLoginUrl);
        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        // The result type is ServiceLoginResult, not ServiceLoginInfo; its constructor receives
        // the same sid and the raw body text.
        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String responseStr = response.body().string();

                    return new ServiceLoginResult(sid, responseStr);
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }


    /**
     * 通过短信验证码登录
     *
     * @param countryCode
     * @param mobileNo
     * @param smsCode
     * @return
     */
    public static ServiceLoginInfo loginBySmsVerifyCode(String countryCode, String mobileNo, String smsCode) {
        int timingInfo = Logger.startVerboseTimer("loginBySmsVerifyCode remote cost");
        // The country code, phone number and SMS code are forwarded exactly as given; nothing here
        // checks them before the request.
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", "sixgame.api"));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", mobileNo));
        params.add(new Pair<String, String>("smsCode", smsCode));

        List<Pair<String, String>> cookies = new ArrayList<>();
        // Same cookie rule as the access-token login: the current service token, or an empty
        // string when none is stored, goes under the visitor_st name.
        String visitorToken = AccountManager.getInstance().getServiceToken();
        cookies.add(new Pair<>("sixgame.api.visitor_st",
                TextUtils.isEmpty(visitorToken) ? "" : visitorToken));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        String doLoginUrl = mobileCodeUrl;

        Logger.logVerbose("loginBySmsVerifyCode url= " + doLoginUrl);

        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful() && null != response.body()) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("login http onSuccess");
            }

            try {
                String responseStr = response.body().string();
                // This sid repeats the literal sent in the params, so changing one of them means
                // changing both.
                return new ServiceLoginInfo("sixgame.api", responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * 访客登录
     *
     * @return
     */
    public static ServiceLoginInfo loginByVisitor() {
        int timingInfo = Logger.startVerboseTimer("visitorLogin remote cost");
        List<Pair<String, String>> params = new ArrayList<>();
        // A visitor login uses its own sid and passes null as the cookie list, so it does not
        // depend on any token held by AccountManager.
        params.add(new Pair<String, String>("sid", "sixgame.api.visitor"));

        String doLoginUrl = visitorUrl;
        // The log label names the SMS login even though the URL is the visitor endpoint.
        Logger.logVerbose("loginBySmsVerifyCode url= " + doLoginUrl);

        Response response = KCHttpAdapter.post(doLoginUrl, params, null);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful() && null != response.body()) {
            if (Logger.isTraceEnabled()) {
                Logger.logDebug("login http onSuccess");
            }

            try {
                String responseStr = response.body().string();
                // The visitor sid, not sixgame.api, is handed to ServiceLoginInfo, matching the
                // sid sent in the request.
                return new ServiceLoginInfo("sixgame.api.visitor", responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * 获取sms验证码
     *
     * @param countryCode
     * @param mobileNo
     * @param type
     * @return
     */
    public static HttpErrorInfo sendSmsVerifyCode(String countryCode, String mobileNo, String type) {
        int timingInfo = Logger.startVerboseTimer("sendSmsVerifyCode remote cost");

        String url = smsCodeUrl;
        List<Pair<String, String>> params = new ArrayList<>();
        // Unlike the login calls, no sid and no cookies are sent; the request carries only the
        // type, country code and phone number.
        params.add(new Pair<String, String>("type", type));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", mobileNo));

        if (Logger.isTraceEnabled()) {
            Logger.logDebug("sendSmsVerifyCode url= " + url);
        }

        Response response = KCHttpAdapter.post(url, params, null);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        // Returns null only if the request fails or the body cannot be read. An empty body or one
        // that is not JSON yields a default HttpErrorInfo instead.
        if (response != null && response.isSuccessful() && null != response.body()) {
            try {
                String responseStr = response.body().string();
                HttpErrorInfo apiResponse = new HttpErrorInfo();

                try {
                    // Empty text is skipped because new JSONObject("") would throw. Malformed JSON
                    // is logged, and the default HttpErrorInfo is kept.
                    if (!TextUtils.isEmpty(responseStr)) {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        apiResponse = new HttpErrorInfo(jsonObject);
                    }
                } catch (JSONException e) {
                    Logger.logError(e);
                }

                // A body such as an empty string returns the default HttpErrorInfo built above
                // rather than null.
                return apiResponse;
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    public static SnsProfileInfo bindSnsByAuthorizationCode(String code) {
        // timingInfo stays 0 when tracing is off; endTimer is guarded by the same check, so the
        // zero value is not passed to it in that case.
        int timingInfo = 0;

        if (Logger.isTraceEnabled()) {
            timingInfo = Logger.startTimer("bindSnsByAuthorizationCode, sid is sixgame.api");
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", "sixgame.api"));
        // The authorization code is sent under the "code" field together with a fixed app id for
        // the bind request.
        params.add(new Pair<String, String>("code", code));
        params.add(new Pair<String, String>("appId", "sixgame_wechat"));

        String doLoginUrl = snsBindCodeUrl;
        Logger.logVerbose("bindSnsByAuthorizationCode url= " + doLoginUrl);
        List<Pair<String, String>> cookies = new ArrayList<>();
        // Unlike the login calls, which send the service token as a visitor cookie, the bind and
        // info calls send the pass token, with null or empty replaced by an empty string.
        String passToken = AccountManager.getInstance().getPassToken();
        cookies.add(new Pair<>("passToken",
                TextUtils.isEmpty(passToken) ? "" : passToken));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful()) {
            try {
                // The whole body is read as text and kept in the trace log when tracing is on.
                String responseStr = response.body().string();

                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("bindSnsByAuthorizationCode result is: " + responseStr);
                }

                // SnsProfileInfo parses the body itself; no sid is passed to it.
                return new SnsProfileInfo(responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * Binds a phone number, proved by an SMS code, through the phone-bind endpoint, using the same
     * pass-token and user-id cookies and the same SnsProfileInfo result as the authorization-code
     * bind.
     */
    public static SnsProfileInfo bindSnsByPhoneSmsCode(String countryCode, String mobileNo, String smsCode) {
        int timingInfo = 0;

        if (Logger.isTraceEnabled()) {
            timingInfo = Logger.startTimer("bindSnsByAuthorizationCode, sid is sixgame.api");
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", "sixgame.api"));
        params.add(new Pair<String, String>("countryCode", countryCode));
        params.add(new Pair<String, String>("phone", mobileNo));
        params.add(new Pair<String, String>("smsCode", smsCode));

        // The parameters match loginBySmsVerifyCode, but the URL and the pass-token cookie make
        // this a bind for the current account rather than a login.
        String doLoginUrl = phoneBindUrl;
        Logger.logVerbose("bindSnsByPhoneSmsCode url= " + doLoginUrl);
        List<Pair<String, String>> cookies = new ArrayList<>();
        String passToken = AccountManager.getInstance().getPassToken();
        cookies.add(new Pair<>("passToken",
                TextUtils.isEmpty(passToken) ? "" : passToken));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));
        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful()) {
            try {
                String responseStr = response.body().string();

                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("bindSnsByAuthorizationCode result is: " + responseStr);
                }

                return new SnsProfileInfo(responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * 通过第三方授权码登录
     * @param authorizationCode
     * @return
     */
    public static ServiceLoginResult loginByAuthorizationCode(String authorizationCode) {
        // Same request shape as loginByAccessToken, except that the third-party credential is sent
        // under the "code" field with a different fixed app id, and the URL is the SNS code login
        // endpoint.
        String sid = "sixgame.api";
        String appId = "sixgame_wechat";

        int timingInfo = Logger.startVerboseTimer( "login by AuthorizationCode, sid is " + sid + " appId is " + appId);

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", sid));
        params.add(new Pair<String, String>("appId", appId));
        params.add(new Pair<String, String>("code", authorizationCode));

        List<Pair<String, String>> cookies = new ArrayList<>();
        String st = AccountManager.getInstance().getServiceToken();
        // As in the other login calls, a missing service token becomes an empty visitor_st cookie
        // rather than being left out.
        cookies.add(new Pair<>("sixgame.api.visitor_st",
                TextUtils.isEmpty(st) ? "" : st));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        String doLoginUrl = snsLoginCodeUrl;
        Logger.logVerbose("AuthorizationCode login url= " + doLoginUrl);
        Response response = KCHttpAdapter.post(doLoginUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String responseStr = response.body().string();

                    // The body is parsed by ServiceLoginResult with the constant sid; a read
                    // failure is logged and the method returns null.
                    return new ServiceLoginResult(sid, responseStr);
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

    /**
     * Queries the bind state of the account named by the pass-token and user-id cookies; sid is
     * the only form parameter.
     */
    public static UserBindInfo getSnsInfo() {
        int timingInfo = 0;

        if (Logger.isTraceEnabled()) {
            // The timer is started only when tracing is enabled, and endTimer below runs under the
            // same check.
            timingInfo = Logger.startTimer("bindSnsByAuthorizationCode, sid is sixgame.api");
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>("sid", "sixgame.api"));

        String getSnsInfoUrl = snsInfoUrl;
        List<Pair<String, String>> cookies = new ArrayList<>();
        String passToken = AccountManager.getInstance().getPassToken();
        cookies.add(new Pair<>("passToken",
                TextUtils.isEmpty(passToken) ? "" : passToken));
        cookies.add(new Pair<>("userId", PacketHelper.getUserId()));

        Response response = KCHttpAdapter.post(getSnsInfoUrl, params, cookies);

        if (Logger.isTraceEnabled()) {
            Logger.endTimer(timingInfo);
        }

        if (response != null && response.isSuccessful()) {
            try {
                String responseStr = response.body().string();

                if (Logger.isTraceEnabled()) {
                    Logger.logDebug("getSnsInfo result is: " + responseStr);
                }

                // UserBindInfo parses the raw body text; this method does not inspect it.
                return new UserBindInfo(responseStr);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        CommonUtils.closeQuietly(response);
        return null;
    }

}
