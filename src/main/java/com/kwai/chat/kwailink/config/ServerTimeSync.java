/*
 * Estimates server time as the local clock plus an offset that AlarmConfig persists.
 * resetLocalTime marks the start of a round trip, and updateOffset, given the server's time,
 * finishes it. The offset is replaced only when that trip is shorter than every earlier one.
 */
package com.kwai.chat.kwailink.config;

/**
 * 描述：时间同步，可信的时间从服务端下发
 */
public class ServerTimeSync {
    static long minRoundTrip = Long.MAX_VALUE;

    private static volatile ServerTimeSync instance;

    static long timeOffset = AlarmConfig.getLong("server_client_time_offset", 0L);

    static long lastResetTime = System.currentTimeMillis();

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            synchronized (ServerTimeSync.class) {
                if (instance == null) {
                    instance = new ServerTimeSync();
                }
            }
        }
        return instance;
    }

    public long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    public void resetLocalTime() {
        lastResetTime = System.currentTimeMillis();
    }

    public synchronized void updateOffset(long serverTime) {
        long localTime = System.currentTimeMillis();
        long roundTrip = localTime - lastResetTime;
        // 仅在往返时间更短时重新校准，取往返时间的一半作为单程延迟
        if (roundTrip < minRoundTrip) {
            minRoundTrip = roundTrip;
            // Example: reset at 1000, reply at 1200 with serverTime 5000 gives roundTrip 200 and
            // offset 5000 − 1200 + 100 = 3900.
            timeOffset = serverTime - localTime + roundTrip / 2;

            AlarmConfig.putLong("server_client_time_offset", timeOffset);
        }
    }
}
