/*
 * Static Android helpers gathered in one final class: image bounds and bitmap transforms, display
 * and dp-to-pixel math, network and Wi-Fi state, SharedPreferences access, safe parsing, SQL and
 * file utilities, and log routing. No method keeps state between calls; the ones that need a
 * context either take it as a parameter or read it from AppContextHolder (the Wi-Fi and
 * crash-record helpers). Most methods swallow failures and return a fallback such as false, null,
 * 0, "" or a default argument, so callers must treat those values as "unknown" rather than as
 * errors. Logging goes through LogControl switches, so a failure may leave no trace when the
 * matching flag is off.
 */
package app.ui.resids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import app.log.LogControl;
import app.log.Logger;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.chat.components.utils.IntPair;
import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.AppContextHolder;
import com.kwai.chat.kwailink.data.CrashRecord;
import com.kwai.chat.kwailink.debug.DebugLogger;
import com.kwai.chat.kwailink.debug.log.SdkLogger;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public final class CommonUtils {

    /**
     * Reads only the image header: with inJustDecodeBounds set, decodeStream fills the size and
     * type fields of the options without allocating pixels. On a missing or unreadable file the
     * options come back without those fields set, and the error is logged only when the
     * "log_control_utils" trace flag is on. The stream is closed in finally on every path.
     */
    public static final BitmapFactory.Options decodeBoundsOptions(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        FileInputStream input = null;
        try {
            options.inJustDecodeBounds = true;
            input = new FileInputStream(picturePath);
            android.graphics.BitmapFactory.decodeStream(input, null, options);
        } catch (Exception ex) {
            if (LogControl.getTraceEnabled("log_control_utils")) {
                Logger.logError(ex);
            }
        } finally {
            flushAndCloseQuietly(input);
        }
        return options;
    }

    /**
     * Decides orientation from the current display size rather than from the Configuration, so a
     * square display (x equal to y) counts as portrait.
     */
    public static final int getScreenOrientation(Context context) {
        Point display = getDisplaySize(context);
        final int orientation;
        if (display.x > display.y) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }

        return orientation;
    }

    /**
     * Asks the default display of the window service for its size in pixels and returns it in a
     * new Point.
     */
    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Flush and close some objects that implements Flushable and Closeable.
     * Note that this method does not throw any exception
     *
     * @param obj The flush and to be closed object
     */
    public static void flushAndCloseQuietly(Closeable obj) {
        // Null is ignored; a Flushable is flushed before closing, and each of the two steps
        // swallows its own exception so a failed flush still lets close run.
        if (obj != null) {
            if (obj instanceof Flushable) {
                try {
                    ((Flushable) obj).flush();
                } catch (Exception e) {
                }
            }

            try {
                obj.close();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Flush and close some objects that implements Flushable and Closeable.
     * Note that this method does not throw any exception
     *
     * @param obj The flush and to be closed object
     */
    public static void flushAndCloseSilently(Closeable obj) {
        // Same steps as flushAndCloseQuietly: flush when Flushable, then close, with every
        // exception from either step swallowed.
        if (obj != null) {
            if (obj instanceof Flushable) {
                try {
                    ((Flushable) obj).flush();
                } catch (Exception e) {
                }
            }

            try {
                obj.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Close a Closeable, ignoring any IOException.
     *
     * @param obj The object to be closed
     */
    public static void closeQuietly(Closeable obj) {
        // Only IOException is swallowed here; a RuntimeException thrown by close still reaches the
        // caller, unlike the two flush-and-close helpers above.
        if (obj == null) {
            return;
        }
        try {
            obj.close();
        } catch (IOException e) {
        }
    }

    /**
     * 输出一条日志，日志系统可用时使用 Logger，否则使用 DebugLogger
     *
     * @param tag
     * @param message
     */
    public static void logDebug(String tag, String message) {
        // Writes at warn level on both paths: through Logger when AppContextHolder reports the log
        // system ready, otherwise through DebugLogger.
        if (AppContextHolder.isLoggerAvailable()) {
            Logger.logWarn(tag, message);
        } else {
            DebugLogger.warn(tag, message);
        }
    }

    /**
     * Same routing as logDebug, but records the throwable at error level.
     */
    public static void logError(String tag, Throwable throwable) {
        if (AppContextHolder.isLoggerAvailable()) {
            Logger.logError(tag, throwable);
        } else {
            DebugLogger.errorCause(tag, throwable);
        }
    }

    /**
     * True only when Integer.parseInt accepts the whole text: "42" and "-7" pass, while " 42",
     * "4.2" and values beyond the int range fail.
     */
    public static boolean isInteger(String intString) {
        if (intString == null) {
            return false;
        }

        try {
            Integer.parseInt(intString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }

        // Plain prefix test with no scheme delimiter, so any text starting with "http" counts,
        // including "https" and "httpfoo".
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }
        return false;
    }

    public static boolean isFileUrl(String url) {
        if (url == null) {
            return false;
        }

        if (url.startsWith("file://")) {
            return true;
        }

        return false;
    }

    public static boolean isWifi(Context context) {
        return isWifiNetwork(context);
    }

    /**
     * True only when an active network exists and its type is TYPE_WIFI; a missing service, no
     * active network or any exception gives false.
     */
    public static boolean isWifiNetwork(Context context) {
        boolean isWifiNetwork = false;
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            }
            isWifiNetwork = (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) ? true : false;
        } catch (Exception e) {
        }
        return isWifiNetwork;
    }

    /**
     * Get current wifi information string like : [signalLevel, ssid, linkSpeed Mbps, bssid]
     * @return
     */
    public static String getWifiInfoString(){
        //[signal level, ssid, link speed, BSSID]

        WifiManager manager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
        // "[-]" stands for both a missing Wi-Fi service and unavailable connection info.
        if(manager == null){
            return "[-]";
        }
        WifiInfo info = null;
        try {
            info = manager.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return "[-]";
        }

        String ssid = info.getSSID();
        String useful;

        // With 5 levels the signal is bucketed into 0 to 4, so the text reads like "[3, ssid, 72
        // Mbps, bssid]".
        useful = String.valueOf(WifiManager.calculateSignalLevel(info.getRssi(), 5));

        String ssidName = ssid;

        String length = String.valueOf(info.getLinkSpeed()) + " Mbps";

        String bssid = info.getBSSID();

        StringBuffer sb = new StringBuffer();

        sb.append('[');

        sb.append(useful);
        sb.append(", ");

        sb.append(ssidName);
        sb.append(", ");

        sb.append(length);
        sb.append(", ");

        sb.append(bssid);
        sb.append(']');



        return sb.toString();

    }

    /**
     * Get the Wifi Information Bssid
     *
     * @return
     */
    public static String getWifiBssid() {
        // Reads the BSSID from the Wi-Fi connection info, returning null when the service or info
        // is missing.
        WifiManager manager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
        if(manager == null){
            return null;
        }
        WifiInfo info = null;
        try {
            info = manager.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        String bssid = info.getBSSID();
        // Placeholder values are mapped to null so callers see one "no BSSID" value; the all-F
        // form is compared ignoring case, the others exactly.
        if ("N/A".equals(bssid)
                || "00:00:00:00:00:00".equals(bssid)
                || "FF:FF:FF:FF:FF:FF".equalsIgnoreCase(bssid)) {
            return null;
        }
        return bssid;
    }

    /**
     * Compares text content across CharSequence types: the same reference or two nulls give true,
     * one null gives false, differing lengths short-circuit, two Strings use equals, and anything
     * else is compared char by char, so a StringBuilder holding "ab" equals the String "ab".
     */
    public static boolean isContentEqual(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null){
            return false;
        }
        int length = a.length();
        if (length != b.length()){
            return false;
        }
        else {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * makes a safe call to exec sql.
     * @param db
     * @param sql
     */
    public static void safeExecSql(SQLiteDatabase db, String sql){
        // A null database or empty SQL is skipped without a call; a SQLException is swallowed and
        // logged only when the mydao trace flag is on.
        if (db == null || TextUtils.isEmpty(sql)) {
            return;
        }
        try {
            db.execSQL(sql);
        } catch (SQLException e){
            if (isMydaoLogOn()) {
                Logger.logError("safeExecuteSQL", e);
            }
        }
    }

    /**
     * builds string like
     * for param @fieldName as "food" and number 3,
     * returns " food IN ( ?,?,? )";
     *
     * @param column
     * @param placeholderCnt
     * @return
     */
    public static String buildInClausePlaceholders(String column, int placeholderCnt){
        // An empty column or a count of zero or less returns "" rather than a malformed clause.
        if (TextUtils.isEmpty(column)
                || placeholderCnt <= 0){
            return "";
        }

        String placeholderString = "";
        //estimate max string length, e.g. "?,?,?" for 3
        int estimateMaxLen = placeholderCnt * 2;
        // Capacity is the column length plus two chars per placeholder plus 15 for the surrounding
        // " ", " IN ( " and " )"; it is only a sizing hint.
        StringBuilder whereClause = new StringBuilder(column.length() + (estimateMaxLen + 15));
        whereClause.append(" ")
                .append(column)
                .append(" IN ( ");
        if (placeholderCnt > 0) {
            StringBuilder stringBuilder = new StringBuilder(estimateMaxLen - 1);
            int index = 0;
            // The first "?" is written alone and each further one as ",?", so a count of 3 yields
            // "?,?,?" with no trailing comma.
            stringBuilder.append("?");
            for(index = 1; index < placeholderCnt; index++){
                stringBuilder.append(",?");
            }
            placeholderString = stringBuilder.toString();
        }

        /*
         * e.g: food IN ( ?,?,?,?,? )*/
        whereClause.append(placeholderString)
                .append(" )");

        return whereClause.toString();

    }

    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Stricter than isNetworkAvailable: it also requires NetworkInfo.isConnected(), so a
        // network that exists but is still connecting reports false.
        boolean isConnected = false;
        try {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null)
                return false;
            NetworkInfo info = mgr.getActiveNetworkInfo();
            isConnected = (info != null) && info.isConnected();
        } catch (Exception e) {

        }
        return isConnected;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // The service lookup sits outside the try, so only the getActiveNetworkInfo call is
        // guarded; null means no service, no active network or a failed query.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return null;

        NetworkInfo info = null;
        try {
            info = connectivity.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * 检测网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Starts at -1 so every early exit or exception leaves a negative type and yields false.
        int networkType = -1;

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return false;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }

            networkType = info.getType();
        } catch (Exception e) {
            return false;
        }

        // Any active NetworkInfo has a type of 0 or more, so this is true whenever one exists,
        // whether or not it is connected yet.
        return networkType >= 0;
    }

    public static void finishActivitySafely(Activity activity) {
        try {
            // Any Throwable from finish is logged by message only and not rethrown.
            activity.finish();
        } catch (Throwable e) {
            Logger.logError(e.getMessage());
        }
    }

    public static void startLauncherActivity(Context context) {
        try {
            // Relies on getLauncherActivityName; an empty name means nothing matched and the
            // method returns without starting anything.
            String launcherName = getLauncherActivityName(context);

            if (isEmpty(launcherName)) {
                return;
            }

            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setAction(Intent.ACTION_MAIN);

            intent.setClassName(context, launcherName);

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable e) {

        }
    }

    /**
     * Returns null when there is no context, nothing stored under "pref_key_crash_count", JSON
     * parsing fails or the parsed CrashRecord reports itself invalid.
     */
    public static CrashRecord getCrashRecord() {
        CrashRecord crashCount = null;
        if (AppContextHolder.getContext() != null) {
            try {
                // MODE_MULTI_PROCESS asks for the stored value to be reloaded, so a record written
                // by another process of the app can be seen here.
                SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("kwailink_crash_record",
                        Context.MODE_MULTI_PROCESS);
                String value = prefs.getString("pref_key_crash_count", "");
                if (!TextUtils.isEmpty(value)) {
                    // The inner catch covers JSON and CrashRecord construction; the outer one
                    // covers obtaining and reading the preferences; both log under the same tag.
                    try {
                        JSONObject jsonObj = new JSONObject(value);
                        CrashRecord crashCount2 = new CrashRecord(jsonObj);
                        if (crashCount2.isValid()) {
                            crashCount = crashCount2;
                        }
                    } catch (Throwable t) {
                        logError("CrashCUtils", t);
                    }
                }
            } catch (Throwable throwable){
                logError("CrashCUtils", throwable);
            }
        }
        return crashCount;
    }

    public static long getAvailableExternalStorage() {
        boolean mExternalStorageAvailable = false;
        try {

            String state = Environment.getExternalStorageState();

            // This flag is true when the state is anything but MEDIA_MOUNTED, which sends the
            // method to return 0 below.
            mExternalStorageAvailable = !state.equals(Environment.MEDIA_MOUNTED);

        } catch (Exception e) {
        }

        if (mExternalStorageAvailable) {
            return 0;
        }

        File path = Environment.getExternalStorageDirectory();
        if(path == null || TextUtils.isEmpty(path.getPath())){
            return 0;
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Four blocks are held back from the reported free count before multiplying, e.g. 1000
        // free blocks of 4096 bytes give 996 * 4096 = 4079616 bytes.
        long availableBlocks = stat.getAvailableBlocks() - 4L;
        return availableBlocks * blockSize;
    }

    /**
     * 将 scheme 与 host 转换成小写后拼接成 "scheme://host"
     *
     * @param scheme
     * @param host
     * @return
     */
    @NonNull
    public static String buildSchemeHost(String scheme, String host) {
        StringBuilder builder = new StringBuilder();
        String lowerScheme = toLowerOrNull(scheme);
        builder.append(lowerScheme == null ? "" : lowerScheme).append("://");
        String lowerHost = toLowerOrNull(host);
        return builder.append(lowerHost == null ? "" : lowerHost).toString();
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        return (str == null || str.length() == 0);
    }

    @NonNull
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 路径不以 "/" 开头时补上 "/"
     *
     * @param path
     * @return
     */
    public static String ensureLeadingSlash(String path) {
        // Null stays null and a path already starting with "/" is returned unchanged; "a/b"
        // becomes "/a/b".
        return path != null && !path.startsWith("/") ? "/" + path : path;
    }

    /**
     * 将整型的IPv4地址转换成点分形式的字符串
     *
     * @param ipInt
     * @return
     */

    public static String ipv4ToString(int ipInt) {
        StringBuffer sb = new StringBuffer();
        sb.append(ipInt & 0xff).append(".");
        sb.append((ipInt >> 8) & 0xff).append(".");
        sb.append((ipInt >> 16) & 0xff).append(".");
        sb.append((ipInt >> 24) & 0xff);
        return sb.toString();
    }

    @SuppressWarnings("null")
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }

        // A file that cannot be deleted now is scheduled for deletion when the VM exits, and false
        // is still returned.
        if (file.isFile()) {
            if (!file.delete()) {
                file.deleteOnExit();
                return false;
            }

            return true;

        } else if (file.isDirectory()) {
            // Children are removed first and their results ignored; the final delete of the
            // directory itself fails if any child is still present, which is what the return value
            // reports.
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    deleteRecursively(subFile);
                }
            }

            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 通过 ReLinker 加载本地库
     *
     * @param context
     * @param libraryName 库名称
     * @return 是否加载成功, 失败时不抛出异常
     */
    public static boolean loadNativeLibrary(Context context, String libraryName) {
        // Result becomes true only when ReLinker.loadLibrary returns normally; link errors, other
        // Errors and exceptions are logged through SdkLogger and give false.
        boolean result = false;
        String fileName = "lib" + libraryName + ".so";
        try {
            SdkLogger.debug("NativeLibraryLoader", "try to relinker load library: " + libraryName);
            ReLinker.loadLibrary(context, libraryName);
            result = true;
        } catch (UnsatisfiedLinkError linkError) {
            SdkLogger.error("NativeLibraryLoader", "cannot relinker load library:" + libraryName, linkError);
        } catch (Exception e) {
            SdkLogger.error("NativeLibraryLoader", "cannot relinker load library:" + libraryName, e);
        } catch (Error e) {
            SdkLogger.error("NativeLibraryLoader", "cannot relinker load library:" + libraryName, e);
        }
        return result;
    }

    public static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intentToResolve = new Intent();
        intentToResolve.setPackage(context.getPackageName());
        intentToResolve.setAction(Intent.ACTION_MAIN);
        // GET_RESOLVED_FILTER makes each ResolveInfo carry the matched IntentFilter, which the
        // loop needs for hasAction.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intentToResolve, PackageManager.GET_RESOLVED_FILTER);
        // Returns the first result, in PackageManager order, whose filter declares ACTION_MAIN and
        // whose package is this app; "" when none match.
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            IntentFilter intentFilter = resolveInfo.filter;
            if (null != intentFilter && intentFilter.hasAction(Intent.ACTION_MAIN)) {
                String name = activityInfo.packageName;
                if (name.equals(context.getPackageName())) {
                    return activityInfo.name;
                }
            }
        }
        return "";
    }

    public static String getImei(Context context) {
        String result;
        try {
            TelephonyManager manager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            // A missing service or any exception from getDeviceId is logged only when the
            // "log_control_utils" trace flag is on and yields ""; a null id is also turned into
            // "".
            result = manager.getDeviceId();
        } catch (Exception e) {
            if (LogControl.getTraceEnabled("log_control_utils")) {
                Logger.logError("getIMEI " + e.getMessage());
            }
            result = "";
        }
        return StringUtils.nullToEmpty(result);
    }

    /**
     * 获得 "kwai_logger_sp" 中存储的String值
     *
     * @param context
     * @param key
     * @param defRet
     * @return
     */
    public static String getLoggerStringPreference(Context context, String key,
                                               String defRet) {
        // Uses the private "kwai_logger_sp" file, separate from the default preferences used by
        // the methods below.
        SharedPreferences sp = context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE);
        return sp.getString(key, defRet);
    }

    /**
     * The int stored under key in "kwai_logger_sp", or defRet.
     */
    public static int getLoggerIntPreference(Context context, String key, int defRet) {
        SharedPreferences sp = context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE);
        return sp.getInt(key, defRet);
    }

    public static String getStringPreference(Context context, String key,
                                              String defRet) {
        // The get methods below read the app's default SharedPreferences and return defRet when
        // the key is absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, defRet);
    }

    public static boolean getBooleanPreference(Context context, String key,
                                                boolean defRet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defRet);
    }

    public static int getIntPreference(Context context, String key, int defRet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(key, defRet);
    }

    public static void putStringPreference(Context context, String key,
                                            String value) {
        // commit() writes synchronously and blocks until the write finishes; its boolean result is
        // discarded, so a failed write goes unnoticed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putBooleanPreference(Context context, String key,
                                             boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void putIntPreference(Context context, String key,
                                         int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * Builds a dump of the name followed by one "key:value" line per entry, in the map's iteration
     * order, with values rendered by String.valueOf.
     */
    public static String dumpPreferences(SharedPreferences sp, String name) {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        sb.append("\n");

        Map<String, ?> map = sp.getAll();
        for (String key : map.keySet()) {
            sb.append(key);
            sb.append(":");
            sb.append(map.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageInfo info = null;
        try {
            // Reads this app's own package info; if it cannot be found, the stack trace is printed
            // and 0 is returned.
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    /**
     * 将字符串转换成小写
     *
     * @param url
     * @return
     */
    public static String toLowerOrNull(String url) {
        // Null and "" pass through unchanged; toLowerCase without arguments uses the default
        // locale.
        if (!TextUtils.isEmpty(url)) {
            url = url.toLowerCase();
        }
        return url;
    }

    /**
     * 计算字符串的 SHA1 值，以小写十六进制返回
     *
     * @param text
     * @return
     */
    public static String sha1Hex(String text) {
        // Null input gives null. The digest covers the UTF-8 bytes, is read as a positive
        // BigInteger, formatted as uppercase hex and then lowercased. If the algorithm is
        // unavailable, the original text is returned unchanged.
        if (text != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(StringUtils.getUtf8Bytes(text));
                text = String.format("%1$032X", new BigInteger(1, digest.digest())).toLowerCase();
            } catch (NoSuchAlgorithmException e) {
            }
            return text;
        }
        return null;
    }

    /**
     * 获取手机所在地区名称
     *
     * @return
     */
    public static String getLocaleName() {
        // A locale from the client info wins unless it is empty or "N/A"; otherwise the default
        // Locale is matched by prefix.
        if (AppContextHolder.getClientInfo() != null) {
            String locale = AppContextHolder.getClientInfo().getLocale();
            if (!TextUtils.isEmpty(locale) && !"N/A".equals(locale))
                return AppContextHolder.getClientInfo().getLocale();
        }
        // "zh_CN" must be tested before "zh" because it also starts with "zh"; "zh_TW" gives "zh",
        // and an unmatched locale such as "fr_FR" falls back to "zh_CN".
        if (Locale.getDefault().toString().startsWith("zh_CN"))
            return "zh_CN";
        else if (Locale.getDefault().toString().startsWith("zh"))
            return "zh";
        else if (Locale.getDefault().toString().startsWith("en"))
            return "en";
        else if (Locale.getDefault().toString().startsWith("ja"))
            return "ja";
        else if (Locale.getDefault().toString().startsWith("ru"))
            return "ru";
        return "zh_CN";
    }

    public static <T> ArrayList<T> asArrayList(T... v) {
        // A null varargs array gives an empty list; if addAll throws, the elements are copied one
        // by one into the same list.
        if (v == null) {
            return new ArrayList<>();
        } else {
            ArrayList<T> list = new ArrayList<>(v.length);
            try {
                list.addAll(Arrays.asList(v));
            } catch (Exception ex) {
                for (T e : v) {
                    list.add(e);
                }
            }
            return list;
        }
    }

    public static String getNetworkGeneration(Context context) {
        TelephonyManager myTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (myTelephonyManager == null) {
            return "";
        }

        // Buckets the radio type into "2g", "3g" or "4g"; the literal codes 16 to 19 are grouped
        // as shown, and unknown or unlisted types give "".
        int networkType = myTelephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case 16: // NETWORK_TYPE_GSM, 尚未内部的支持包中
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case 17: // NETWORK_TYPE_TD_SCDMA, 尚未内部的支持包中
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 18: // NETWORK_TYPE_IWLAN, 尚未内部的支持包中
            case 19:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return "";
        }
    }



    /**
     * 获得整型值
     *
     * @param str
     * @param defNum
     * @return
     */
    public static int parseIntOr(String str, int defNum) {
        // Null or empty text, or text that parseInt rejects (for example " 12", "1.5" or a value
        // beyond the int range), returns defNum.
        if (TextUtils.isEmpty(str)) {
            return defNum;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defNum;
    }
    /**
     * 获得长整型值
     *
     * @param str
     * @param defNum
     * @return
     */
    public static long parseLongOr(String str, long defNum) {
        // Same fallback rules as parseIntOr, using the long range.
        if (TextUtils.isEmpty(str)) {
            return defNum;
        }
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
        }
        return defNum;
    }

    public static float parseFloatOr(String str, float defNum) {
        // Same fallback rules; Float.parseFloat itself ignores leading and trailing whitespace, so
        // " 1.5" parses to 1.5.
        if (TextUtils.isEmpty(str)) {
            return defNum;
        }
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return defNum;
    }

    /**
     * Empty text gives defValue; any other text is true only when it reads "true" (any case).
     */
    public static boolean parseBooleanOr(String str, boolean defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        return Boolean.parseBoolean(str);
    }

    /**
     * 获取解析的整型值
     *
     * @param str
     * @return
     */
    public static int parseIntSafe(String str) {
        // Falls back to 0, so "0" and unparseable text cannot be told apart.
        return parseIntOr(str, 0);
    }

    /**
     * 读取视频文件的宽高
     *
     * @param value 视频文件路径
     * @return 宽高，读取失败时返回 null
     */
    public static IntPair getVideoSize(String value) throws IOException {
        // Returns null when the source cannot be opened or a dimension is missing, since parseInt
        // on a null value throws and is caught; the retriever is released in finally on every
        // path.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(value);
            String width = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new IntPair(Integer.parseInt(width), Integer.parseInt(height));
        } catch (Exception e) {
            Logger.logError(e.toString());
        }finally {
            retr.release();
        }

        return null;
    }

    /**
     * Returns true exactly when arg is non-null; nothing is thrown or logged.
     */
    public static <ARG> boolean requireNonNullArg(ARG arg, String tag) {
        if (arg == null) {
            return false;
        }

        return true;
    }

    public static byte[] readBytes(ByteArrayInputStream input, int len) {
        // A buffer of exactly len bytes is returned; if fewer bytes remain, the tail keeps its
        // zero values, because the count returned by read is not used.
        byte[] buffer = new byte[len];
        input.read(buffer, 0, buffer.length);
        return buffer;
    }

    @CanIgnoreReturnValue
    public static <T> T checkNotNullWithMessage(
            T reference, @Nullable Object errorMessage) {
        // On null, a NullPointerException carrying the message is created and its stack trace
        // printed, but nothing is thrown and null is returned to the caller.
        if (reference == null) {
            new NullPointerException(String.valueOf(errorMessage)).printStackTrace();

        }
        return reference;
    }

    /**
     * Each flag below reads one LogControl switch: "Enabled"/"Debug" check the console switch,
     * "On" the trace switch, and isLinkLogEnabled the file switch.
     */
    public static boolean isMydaoLogEnabled() {
        return LogControl.getConsoleEnabled("log_control_mydao");
    }

    public static boolean isMydaoLogOn() {
        return LogControl.getTraceEnabled("log_control_mydao");
    }

    public static boolean isLinkLogDebug() {
        return LogControl.getConsoleEnabled("log_control_link_mylog");
    }

    public static boolean isLinkLogOn() {
        return LogControl.getTraceEnabled("log_control_link_mylog");
    }

    public static boolean isLinkLogEnabled() {
        return LogControl.getFileEnabled("log_control_link_mylog");
    }

    public static Request addRequestTag(Request request, String key, Object tag) {
        // An existing Map tag is reused and mutated in place, so the original request sees the new
        // entry too; any other tag is replaced by a fresh HashMap holding only this entry.
        Object tags = request.tag();
        Map tagMap;

        if (tags instanceof Map) {
            tagMap = (Map) tags;
        } else {
            tagMap = new HashMap();
        }

        tagMap.put(key, tag);

        // Requests cannot be modified, so a rebuilt copy carrying the map as its tag is returned.
        return request.newBuilder()
                .tag(tagMap)
                .build();
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context the context
     * @param dpValue the dips
     * @return the pixels
     */
    public static int dpToPx(Context context, float dpValue) {
        // Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * applyDimension returns dp times density and the cast truncates, so 10 dp at density 2.75
     * gives 27 here against 28 from dpToPx.
     */
    public static int dipToPxTypedValue(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int activityDpToPx(Activity act, float dp) {
        // Uses the metrics of the activity's own display rather than the resources, with the same
        // round-to-nearest rule as dpToPx.
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (int) (dp * metrics.density + 0.5f);
    }

    /**
     * 用指定颜色(SRC_IN)着色，返回新的 Bitmap
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // Draws into a new bitmap of the same size and config, leaving the source untouched;
        // SRC_IN keeps the source alpha and replaces every color with the given one.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(tinted);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return tinted;
    }

    /**
     * 旋转 Bitmap，返回宽高互换的新 Bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Rotation is about the bitmap center, which can move content to negative coordinates; the
        // translation below moves it back.
        matrix.setRotate(degrees, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        float targetX;
        float targetY;
        // 90 and 270 each have their own target point. Every other angle uses (height, width) as
        // the destination of the source origin.
        if (degrees == 90) {
            targetX = bitmap.getHeight();
            targetY = 0.0f;
        } else if (degrees == 270) {
            targetX = 0.0f;
            targetY = bitmap.getWidth();
        } else {
            targetX = bitmap.getHeight();
            targetY = bitmap.getWidth();
        }
        // move the rotated image back into the visible area
        float[] values = new float[9];
        matrix.getValues(values);
        // MTRANS_X and MTRANS_Y hold where the source origin lands after rotation, so this shift
        // moves it to the target point. For a 4x2 bitmap at 90 degrees, the origin lands at (3,
        // -1) and is moved to (2, 0), so the image fills a 2x4 area.
        matrix.postTranslate(targetX - values[Matrix.MTRANS_X], targetY - values[Matrix.MTRANS_Y]);
        // The output always has width and height swapped relative to the source and uses ARGB_8888
        // regardless of the source config.
        Bitmap rotated = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        new Canvas(rotated).drawBitmap(bitmap, matrix, paint);
        return rotated;
    }
}
