/*
 * Estimates the current server time from a server timestamp anchored to
 * SystemClock.elapsedRealtime, so later changes to the phone's wall clock don't affect it. The
 * singleton's init loads a previously saved anchor from preferences as a fallback;
 * syncServerTimeAsync fetches server time on a long task and records the first successful value.
 * getServerTime prefers the fresh anchor, then the cached one if still consistent, then 0 or the
 * local clock.
 */
package com.aldalin.sixgame.core.mgr;

import app.ui.resids.CommonUtils;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import com.aldalin.sixgame.core.config.AppConfigBiz;
import com.aldalin.sixgame.core.data.GlobalRawResponse;

/**
 * 实现获取本地时间以及转化为接近服务器的时间
 *
 */
public class LocalServerTimeManager {

    private static final String KEY_INIT_SERVER_TIME = "key_init_server_time";

    // 2分钟
    private static final long INTERVAL_TIME = 2 * 60 * 1000L;

    private MyServerTime initServerTime;
    // 从缓存中读取
    private MyServerTime oldServerTime;

    private static LocalServerTimeManager sInstance = new LocalServerTimeManager();

    private LocalServerTimeManager() {
    }

    public static LocalServerTimeManager getInstance() {
        return sInstance;
    }

    public long getServerTime(boolean zeroIfUnknown) {

        if (initServerTime != null) {
            return initServerTime.getNowServerTime();
        }

        // 从缓存数据中获取的时间
        if (oldServerTime != null) {
            // This reduces to (now local - saved local) - (now elapsed - saved elapsed). For
            // example, saved at local 1,000 ms with elapsed 500 and now at local 61,000 with
            // elapsed 60,500: both clocks advanced 60,000, so the drift is 0 and the cached anchor
            // is used. A reboot or clock change that makes them differ by two minutes or more
            // rejects it.
            long systemTimeInterval = oldServerTime.getServerAndLocalTimeInterval()
                    - (oldServerTime.getNowServerTime() - System.currentTimeMillis());
            if (Math.abs(systemTimeInterval) < INTERVAL_TIME) {
                // 误差在两分钟之内可接受
                return oldServerTime.getNowServerTime();
            }
        }

        // zeroIfUnknown lets callers tell "no server time" apart from the local clock.
        if (zeroIfUnknown) {
            return 0;
        }

        // 使用本地系统时间
        return System.currentTimeMillis();
    }

    public void init() {
        String myServerTimeStr = CommonUtils.getStringPreference(AppContext.getContext(),
                KEY_INIT_SERVER_TIME, "");
        if (!TextUtils.isEmpty(myServerTimeStr)) {
            Gson gson = new Gson();
            oldServerTime = gson.fromJson(myServerTimeStr, MyServerTime.class);
        }
    }

    /**
     * Only the first call records an anchor, and later syncs in the same process are ignored; the
     * anchor is also saved as JSON so that init can load it on the next launch.
     */
    public void initServerTime(long serverTime) {
        // 初始化的时候使用当前手机时间
        long localTime = System.currentTimeMillis();

        if (initServerTime == null) {
            initServerTime = new MyServerTime(serverTime, SystemClock.elapsedRealtime(), localTime);
            // 保存起来，下次用
            Gson gson = new Gson();
            CommonUtils.putStringPreference(AppContext.getContext(), KEY_INIT_SERVER_TIME, gson.toJson(initServerTime));
        }
    }

    public void syncServerTimeAsync() {
        AsyncTaskManager.postLongTask(() -> {
            GlobalRawResponse<SixGameAppConfig.GetTimeResponse> timeRsp = AppConfigBiz.getServerTime();
            // Failures and empty data leave the state unchanged.
            if (timeRsp.isSuccess() && timeRsp.getData() != null) {
                long curServerTime = timeRsp.getData().ts;
                initServerTime(curServerTime);
            }
        });
    }

    static class MyServerTime {
        @SerializedName("serverTime")
        private long serverTime;
        @SerializedName("elapsedRealtimeNanos")
        private long elapsedRealtime;
        @SerializedName("serverAndLocalTimeInterval")
        private long serverAndLocalTimeInterval;

        public MyServerTime(long severTime, long elapsedRealtime, long localTime) {
            this.serverTime = severTime;
            this.elapsedRealtime = elapsedRealtime;
            // Server minus local time at recording, used only by the drift check in getServerTime.
            this.serverAndLocalTimeInterval = severTime - localTime;

        }

        public long getNowServerTime() {
            // 记录时的服务器时间加上此后开机时长的增量
            long nowServerTime = getServerTime() + (SystemClock.elapsedRealtime() - getElapsedRealtime());
            return nowServerTime;
        }

        public long getElapsedRealtime() {
            return elapsedRealtime;
        }

        public long getServerAndLocalTimeInterval() {
            return serverAndLocalTimeInterval;
        }

        public long getServerTime() {
            return serverTime;
        }
    }
}
