/*
 * Resolves the app's release channel string and caches it in a static field for the process.
 * getReleaseChannel first uses readWalleChannel to read a JSON payload from the installed APK's
 * signing block. When that yields "DEBUG", it falls back to the publish_app_market entry of a
 * bundled properties asset, and when the result is "DEFAULT" it uses a stored preference instead.
 * Any other channel is written to that preference when it differs from the stored value, so a
 * later run that resolves "DEFAULT" reuses it.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import app.log.Logger;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.PayloadReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {

    /**
     * An empty value means not yet resolved, so getReleaseChannel resolves again on each call
     * until a non-empty channel is cached.
     */
    private static String cachedChannel = "";

    /**
     * Returns "DEBUG" when the APK path is unknown, no payload exists, or the JSON cannot be
     * parsed; a payload without a "channel" key returns null.
     */
    public static String readWalleChannel() {
        Context context = AppContext.getContext();
        String apkPath = null;
        // Any failure reading the application info leaves apkPath null, which skips the payload
        // lookup and ends in "DEBUG".
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                apkPath = appInfo.sourceDir;
            }
        } catch (Throwable throwable) {
        }

        ChannelInfo channelInfo = null;
        if (!TextUtils.isEmpty(apkPath)) {
            JSONObject json;
            File apkFile = new File(apkPath);
            Map<String, String> extraInfo = null;
            try {
                // id of the APK signing block entry that holds the Walle channel payload
                String extraData = PayloadReader.getString(apkFile, 0x71777777);
                if (extraData != null) {
                    json = new JSONObject(extraData);
                    Iterator<String> keys = json.keys();
                    extraInfo = new HashMap<String, String>();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        // getString turns non-string JSON values into text, e.g.
                        // {"channel":"store","v":2} gives channel "store" with extra info
                        // {"v":"2"}.
                        String value = json.getString(key);
                        extraInfo.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure partway through discards any keys already copied, so the method
                // falls back to "DEBUG".
                extraInfo = null;
            }

            if (extraInfo != null) {
                String channel = extraInfo.get("channel");
                // Removing the key keeps the channel out of the extra info map handed to
                // ChannelInfo.
                extraInfo.remove("channel");
                channelInfo = new ChannelInfo(channel, extraInfo);
            }
        }
        return channelInfo == null?"DEBUG": channelInfo.getChannel();
    }

    public static String getReleaseChannel() {
        if(TextUtils.isEmpty(cachedChannel)){
            Context ctx = AppContext.getContext();
            String defValue = CommonUtils.getStringPreference(ctx, "pref_release_channel", "DEBUG");
            String channel = readWalleChannel();
            // Only a "DEBUG" result consults the properties asset, and its entry defaults to
            // "DEBUG"; if the load fails, channel keeps the "DEBUG" it already had.
            if ("DEBUG".equals(channel)) {
                int startTm = Logger.startTimer("getPropertiesChannel");
                Reader reader = null;
                Properties ps = new Properties();
                try {
                    reader = new InputStreamReader(AppContext.getContext().getAssets().open("allin_developer_config.properties"));
                    ps.load(reader);
                    channel = ps.getProperty("publish_app_market", "DEBUG");
                } catch (Throwable t) {
                    Logger.logError("V2ReleaseChannelManager getPropertiesChannel e=" + t.getMessage());
                }finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        Logger.logError("V2ReleaseChannelManager getPropertiesChannel e=" + e.getMessage());
                    }
                }
                Logger.endTimer(startTm);
            }
            // Example: channel "store" with stored preference "DEBUG" caches "store" and saves it,
            // while "default" in any letter case returns the stored preference, or "DEBUG" if none
            // was saved.
            if (!"DEFAULT".equalsIgnoreCase(channel)) {
                cachedChannel = channel;
                if (!defValue.equalsIgnoreCase(cachedChannel)) {
                    CommonUtils.putStringPreference(AppContext.getContext(), "pref_release_channel", cachedChannel);
                }
            } else {
                cachedChannel = defValue;
            }
        }
        return cachedChannel;
    }
    
    /**
     * The comparison ignores case, so a channel of "debug" also counts.
     */
    public static final boolean isDebugChannel() {
        return "DEBUG".equalsIgnoreCase(getReleaseChannel());
    }
}
