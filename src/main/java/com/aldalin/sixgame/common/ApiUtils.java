/*
 * Collects static helpers shared across the app: fen-to-yuan formatting, RxJava schedulers built
 * over the app's thread pools, unpacking of packet payloads into protobuf messages, a blocking
 * activation report of a hashed device identifier, URL query splitting, and reads and writes of
 * rows in a key-value-type store. The cache helpers work as a pair: getCacheValue and
 * putCacheValue both pass KvtManager.getVersion() along with the key, and both go through
 * queryCacheEntry and saveCacheEntry. The class holds no state of its own. Every method reaches
 * singletons and pools through static calls.
 */
package com.aldalin.sixgame.common;

import android.net.Uri;
import android.text.TextUtils;

import app.channel.ChannelManager;
import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.appbiz.kvt.KvtDataObj;
import lib.support.base.app.env.thread.ThreadPools;
import app.log.Logger;
import app.task.AsyncTaskManager;

import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.kvt.KvtManager;
import com.aldalin.sixgame.common.http.ActiveReportResponse;
import com.aldalin.sixgame.core.http.MyOkHttpClient;
import com.aldalin.sixgame.core.debug.DebugServerConfig;
import com.aldalin.sixgame.core.kwailink.KwaiLinkPackProcessException;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiUtils {

    /**
     * Zero short-circuits to "0" with no decimals. Any other value is divided by 100 and given two
     * decimals, so 12345 gives "123.45" and 5 gives "0.05".
     */
    public static String formatFenToYuan(long _fen) {
        return _fen == 0 ? "0" : (new DecimalFormat("0.00")).format((float)_fen / 100.0f);
    }

    /**
     * Each call wraps a pool in a new Scheduler. The pool, not the Scheduler, sets the
     * concurrency. The next two methods do the same for the short-task and urgent pools.
     */
    public static Scheduler getRequestScheduler() {
        return Schedulers.from(AsyncTaskManager.getLongPool());
    }

    public static Scheduler workScheduler() {
        return Schedulers.from(AsyncTaskManager.getShortPool());
    }

    public static Scheduler timerScheduler() {
        return Schedulers.from(AsyncTaskManager.getUrgentPool());
    }

    /**
     * These three wrap the ThreadPools executors for user info, app config and service info. Work
     * scheduled on one of them runs on that executor's threads.
     */
    public static Scheduler observeUserInfo() {
        return Schedulers.from(ThreadPools.getUserExecutor());
    }

    public static Scheduler observeAppConfig() {
        return Schedulers.from(ThreadPools.getConfigExecutor());
    }

    public static Scheduler observeServiceInfo() {
        return Schedulers.from(ThreadPools.getServiceExecutor());
    }

    /**
     * Parses the packet payload with the static parseFrom(byte[]) of the given protobuf class.
     */
    public static <T> T parsePacket(PacketData _packetData, Class<T> _class) throws KwaiLinkPackProcessException {
        // A null packet or null payload is reported as code -1 with the localized network error,
        // before the server error code is looked at.
        if (_packetData != null && _packetData.getData() != null) {
            // A nonzero server code is passed on with the server's own message. The local codes
            // used here are -1, -2 and -3.
            if (_packetData.getErrorCode() != 0) {
                throw new KwaiLinkPackProcessException(_packetData.getErrorCode(), _packetData.getErrorMsg());
            } else {
                try {
                    // The class must expose a public static parseFrom(byte[]). Invoking it with a
                    // null receiver works only because the method is static.
                    Method parseMethod = _class.getMethod("parseFrom", new Class[]{byte[].class});
                    Object object = parseMethod.invoke((Object)null, new Object[]{_packetData.getData()});
                    if (object == null) {
                        throw new KwaiLinkPackProcessException(-2, AppContext.getContext().getResources().getString(R.string.network_error));
                    } else {
                        return (T)object;
                    }
                } catch (Exception exception) {
                    Logger.logMessage(exception.getMessage());
                    throw new KwaiLinkPackProcessException(-3, "response data is not " + _class.getName() + " pb");
                }
            }
        } else {
            throw new KwaiLinkPackProcessException(-1, AppContext.getContext().getResources().getString(R.string.network_error));
        }
    }

    /**
     * Sends the MD5 of the device IMEI to the ad activation endpoint and records whether it succeeded.
     */
    public static ActiveReportResponse reportImei() {
        new ArrayList<>();
        String imei = CommonUtils.getImei(AppContext.getContext());

        try {
            // Passing signum 1 makes the digest non-negative, and %032X zero-pads it to 32 hex
            // digits, so a digest whose first byte is 0x0a keeps its leading "0a" after
            // lowercasing.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(imei.getBytes());
            imei=  String.format("%1$032X", new BigInteger(1, messageDigest.digest())).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
        }

        // DebugServerConfig picks the target: the test host outside production, the live host in
        // production.
        String url = !DebugServerConfig.isProduction() ? "http://open.test.gifshow.com/app/ad/active?app_id=YOUR_APP_ID"
                : "https://open.kuaishou.com/app/ad/active?app_id=YOUR_APP_ID";

        // The JSON is built by concatenation. No escaping is applied to the hash before it is
        // inserted.
        String requestContent = "{\"imei\":\"" + imei +"\"" +
                '}';

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestContent);

        Request request = (new Request.Builder())
                .addHeader("os", "android")
                .addHeader("distribution-channels", ChannelManager.getReleaseChannel())
                .url(url)
                .post(requestBody)
                .build();
        // call.execute() blocks, so Android requires this to run off the main thread, for example
        // on getRequestScheduler().
        Call call = MyOkHttpClient.getInstance().getOkHttpClient().newCall(request);
        HashMap maps = new HashMap();
        try {
            Response response = call.execute();
            // Only a successful status with a body builds a response object. An empty or
            // unparsable body still returns a default ActiveReportResponse, and its isSuccess()
            // sets the recorded flag.
            if (response != null && response.isSuccessful() && response.body() != null) {
                String rawResponseString = response.body().string();
                ActiveReportResponse _response = new ActiveReportResponse();
                try {
                    if (!TextUtils.isEmpty(rawResponseString)) {
                        JSONObject jsonObject = new JSONObject(rawResponseString);
                        _response = new ActiveReportResponse(jsonObject);
                    }
                } catch (JSONException jsonException) {
                    Logger.logThrowable(jsonException);
                }
                maps.put("success", _response.isSuccess() ?  "1" : "0");
                Statistics.onEvent("REPORT_IMEI", maps);
                return _response;
            }
            // On a non-successful status, the body is closed before the code falls through to the
            // failure report.
            if (response != null && response.body() != null) {
                response.body().close();
            }

        } catch (Exception exception) {
            Logger.logMessage(exception.getMessage());
        }

        // Reached on a missing response or body, a failed status, or an exception. The caller gets
        // null and must check for it.
        maps.put("success","0");
        Statistics.onEvent("REPORT_IMEI", maps);
        return  null;
    }

    public static Map<String, String> parseQueryParams(String _rawText) {
        if(TextUtils.isEmpty(_rawText)){
            return null;
        }

        Uri uri = null;

        try {
            uri = Uri.parse(_rawText);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

        if(uri !=null){
            // The query is taken still encoded, so splitting on & and = happens before decoding,
            // and a %26 inside a value does not split it.
            String  _query = uri.getEncodedQuery();
            if(!TextUtils.isEmpty(_query)){
                String[] parts = _query.split("&");

            // A query made only of separators, such as "&&", splits to an empty array and ends in
            // null. Otherwise a map is returned, which is empty when no part contains '='.
            if(parts != null && parts.length >0){
                Map params = new HashMap();

                for(int i = 0; i < parts.length; ++i) {
                    String _part = parts[i];
                    if (!TextUtils.isEmpty(_part)) {
                        String[] keyValue = _part.split("=", 2);
                        if (keyValue != null && keyValue.length == 2) {
                            params.put(Uri.decode(keyValue[0]), Uri.decode(keyValue[1]));
                        }
                    }
                }
                return params;
            }
            }

        }

        return null;
    }

    public static KvtDataObj queryCacheEntry(String _dbName, int _type, String _key) {
        // type and key go in as selection arguments. When several rows match, only the first one
        // the DAO returns is used.
        List resultList = KvtManager.getInstance().getDao(_dbName).queryList("type =? AND key =? ", new String[]{String.valueOf(_type), _key}, null, null, null, null);
        return resultList != null && !resultList.isEmpty()? (KvtDataObj)resultList.get(0):null;
    }

    public static String getCacheValue(String _dbName, String _cacheKey, String _defaultValue) {
        // The type matched is the current version. An entry stored with a different version is not
        // found, and the default is returned.
        KvtDataObj _entry = queryCacheEntry(_dbName, KvtManager.getVersion(), _cacheKey);
        return _entry != null? _entry.getValue(): _defaultValue;
    }

    public static void putCacheValue(String _dbName, String _cacheKey, String _value){
        // The current version is stored with the key, which is the same value getCacheValue
        // queries by.
        saveCacheEntry(_dbName, new KvtDataObj(_cacheKey, _value, KvtManager.getVersion()));
    }

    /**
     * Wraps a single entry in a list for insertAll and returns its result. A null entry returns 0
     * without touching the DAO.
     */
    public static int saveCacheEntry(String _dbName, KvtDataObj _entry) {
        int r = 0;
        if(_entry != null) {
            ArrayList _list = new ArrayList();
            _list.add(_entry);
            r = KvtManager.getInstance().getDao(_dbName).insertAll(_list, false);
        }

        return r;
    }

    /**
     * These predicates compare a raw int code by equality, with no range check. A value other than
     * 0, 1 or 2 gives false for all three.
     */
    public static boolean isModeZero(int _type) {
        return 0 == _type;
    }

    public static boolean isModeOne(int _type) {
        return 1 == _type;
    }

    public static boolean isModeTwo(int _type) {
        return 2 == _type;
    }
    
    public static boolean isStatusOne(int _status){
    	return _status == 1;
    }

}
