/*
 * Estimates the server's clock. syncServerTime fetches the server timestamp on a background task.
 * On the first success it pairs that timestamp with the local monotonic and wall clocks and saves
 * the snapshot as JSON. loadCachedTime restores such a saved snapshot. getServerTime prefers the
 * live snapshot, then the saved one if it still agrees with the wall clock, and otherwise returns
 * 0 or the local time.
 */
package com.aldalin.sixgame.common2;

import android.os.SystemClock;
import android.text.TextUtils;

import app.context.AppContext;
import app.task.AsyncTaskManager;
import app.ui.resids.CommonUtils;
import app.util.PacketHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.newproduct.six.game.profile.nano.SixGameAppConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.data.GlobalRawResponse;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

public class ServerTimeManager {
    private ServerTimeSnapshot savedTime;
    private ServerTimeSnapshot syncedTime;
    private static ServerTimeManager instance = new ServerTimeManager();

    /**
     * Pairs a server timestamp with the SystemClock.elapsedRealtime() milliseconds read at the
     * same moment; Gson stores it under the serialized names shown.
     */
    static class ServerTimeSnapshot {
        @SerializedName("serverTime")
        private long serverTime;
        @SerializedName("elapsedRealtimeNanos")
        private long elapsedRealtime;
        //server_time - local_time
        @SerializedName("serverAndLocalTimeInterval")
        private long serverLocalInterval;

        public ServerTimeSnapshot(long serverTime, long elapsedRealtime, long localTime) {
            this.serverTime = serverTime;
            this.elapsedRealtime = elapsedRealtime;
            this.serverLocalInterval = serverTime - localTime;
        }

        /**
         * Advances the server time by the monotonic time that has passed since the snapshot.
         * Example: serverTime 1,000,000 and elapsedRealtime 5,000, with the clock now at 8,000,
         * gives 1,003,000.
         */
        public long estimateServerTime() {
            return SystemClock.elapsedRealtime() + this.serverTime - this.elapsedRealtime;
        }

        public long getServerLocalInterval() {
            return serverLocalInterval;
        }
    }

    private ServerTimeManager() {
    }

    public static ServerTimeManager getInstance() {
        return instance;
    }

    public void loadCachedTime() {
        String cachedTime = CommonUtils.getStringPreference(AppContext.getContext(), "key_init_server_time", "");
        if (!TextUtils.isEmpty(cachedTime)) {
            // Kept apart from syncedTime; getServerTime uses it only while no sync has succeeded
            // in this process.
            savedTime = new Gson().fromJson(cachedTime, ServerTimeSnapshot.class);
        }
    }

    public void syncServerTime() {
        AsyncTaskManager.postLongTask(() -> {
            PacketData requestPacket = PacketHelper.createPacket("Time.Get");
            SixGameAppConfig.GetTimeRequest request = new SixGameAppConfig.GetTimeRequest();
            byte[] bytes = new byte[request.getSerializedSize()];
            MessageNano.toByteArray(request, bytes, 0, bytes.length);
            requestPacket.setData(bytes);
            PacketData packetData = KwaiLinkClientManager.getInstance().sendPacketNoResponse(requestPacket, 10000);
            GlobalRawResponse result = GlobalRawResponse.processPacket(packetData, SixGameAppConfig.GetTimeResponse.class);
            if (result != null && result.isSuccess() && result.getData() != null) {
                SixGameAppConfig.GetTimeResponse response = (SixGameAppConfig.GetTimeResponse) result.getData();
                long serverTime = response.ts;
                // Only the first successful response is recorded; later syncs in the same process
                // leave both the snapshot and the saved preference unchanged.
                if (syncedTime == null) {
                    syncedTime = new ServerTimeSnapshot(serverTime, SystemClock.elapsedRealtime(), System.currentTimeMillis());
                    CommonUtils.putStringPreference(AppContext.getContext(), "key_init_server_time", new Gson().toJson(syncedTime));
                }
            }

        });
    }

    public long getServerTime(boolean returnZeroIfUnavailable) {
        if (syncedTime != null) {
            return syncedTime.estimateServerTime();
        }
        if (savedTime != null) {
            // Subtracts the offset the estimate implies now from the offset saved with the
            // snapshot. The difference grows if the wall clock was changed or the monotonic clock
            // restarted at boot. Example: saved offset 2,000, estimate 1,000,500, wall time
            // 999,000 gives 2,000 − 1,500 = 500. That is under the 120 s limit, so the saved
            // estimate is used.
            long currentServerLocalInterval = savedTime.getServerLocalInterval() - (savedTime.estimateServerTime() - System.currentTimeMillis());
            if (Math.abs(currentServerLocalInterval) < 120 * 1000) {
                return savedTime.estimateServerTime();
            }
        }
        if (returnZeroIfUnavailable) {
            return 0;
        }
        return System.currentTimeMillis();
    }
}
