// Stand-in for the Walle channel reader (com.meituan.android.walle): the channel written into
// the installed APK's signing block (entry 0x71777777, a JSON object with a "channel" key), or
// the default when there is none.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String payload = sourceDir == null ? null : PayloadReader.getString(new File(sourceDir), CHANNEL_BLOCK_ID);
        if (payload == null) {
            return defaultChannel;
        }
        try {
            String channel = new JSONObject(payload).optString("channel", null);
            return channel == null ? defaultChannel : channel;
        } catch (JSONException e) {
            return defaultChannel;
        }
    }
}
