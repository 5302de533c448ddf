/*
 * Static helpers shared across the app: share and web-router data, clipboard read and write,
 * external and cache directories, date and time formatting, color and drawable helpers, and a
 * three-part version comparison. Most methods stand alone. Those that need a context take it from
 * AppContext, and the day and time helpers depend on the default time zone. The class extends
 * ToastUtils and uses its getExternalFile as the root for the directory helpers.
 */
package com.aldalin.sixgame.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import app.toast.ToastUtils;
import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.common.media.MediaPlayerImpl;
import com.aldalin.sixgame.common.config.HostConfig;
import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.utils.BizUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

public class SixGameUtils extends ToastUtils {

    /**
     * Offset of the default zone in milliseconds, including any daylight saving in effect at that
     * moment. It is computed once when the class is initialized and does not follow later zone
     * changes. For example, UTC+8 gives 28800000.
     */
    public static final long TIMEZONE_OFFSET =
            TimeZone.getDefault().getOffset(System.currentTimeMillis());

    /**
     * Constructs the WebInfo entity used for sharing.
     *
     * @param title       title text.
     * @param description description text.
     * @param imageKey    image key for ResourceConfig.getUrl().
     * @param shareUrl    url for accessing web page.
     * @return initialized WebInfo object.
     */
    public static WebInfo buildWebInfo(String title, String description, String imageKey,
            String shareUrl) {
        // The image URL is looked up by key and passed through stripPropertyKey before it is
        // stored on the WebInfo.
        String image = ResourceConfig.stripPropertyKey(ResourceConfig.getUrl(imageKey));
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle(title);
        webInfo.setDescription(description);
        webInfo.setImageUrl(image);
        webInfo.setActionUrl(shareUrl);
        return webInfo;
    }

    /**
     * Copies some text to clipboard.
     */
    public static void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Looper.prepare throws if the thread already has a Looper, so it is called only on a
        // thread that has none.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Context context = AppContext.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The stored text is trimmed, so "  abc \n" becomes "abc". Null or empty input returns
            // earlier without touching the clipboard.
            cm.setText(text.trim());
        }
    }

    /**
     * downloading dir
     */
    public static File getDownloadingDir() {
        // Each call repeats the directory and no-media steps, so the caller always gets a
        // directory under the SixGame external folder. The .ge and .gr helpers below follow the
        // same pattern.
        File apkDir = new File(ToastUtils.getExternalFile("SixGame"), ".downloading");
        SystemUtils.ensureDirectory(apkDir);
        SystemUtils.createNoMediaFile(apkDir);
        return apkDir;
    }

    public static File getGeDir() {
        File apkDir = new File(ToastUtils.getExternalFile("SixGame"), ".ge");
        SystemUtils.ensureDirectory(apkDir);
        SystemUtils.createNoMediaFile(apkDir);
        return apkDir;
    }

    public static File getGrDir() {
        File apkDir = new File(ToastUtils.getExternalFile("SixGame"), ".gr");
        SystemUtils.ensureDirectory(apkDir);
        SystemUtils.createNoMediaFile(apkDir);
        return apkDir;
    }


    public static String toInternalPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }

        // Every occurrence is replaced, so "com.aldalin.sixgame" becomes
        // "com.aldalin.sixgame_internal". Null or empty input returns "".
        String name = packageName.replace("sixgame", "sixgame_internal");

        return name;
    }

    public static String[] splitByUnderscore(String str) {
        String[] ret = new String[2];

        // Only the first two underscore-separated parts are kept: "vip_gold_x" yields
        // ["vip","gold"], and "vip" yields ["",""]. String.split drops trailing empty strings, so
        // "vip_" also yields ["",""].
        String[] flagAndKey = str.split("_");
        if (flagAndKey != null && flagAndKey.length >= 2) {
            ret[0] = flagAndKey[0];
            ret[1] = flagAndKey[1];
        } else {
            ret[0] = "";
            ret[1] = "";
        }

        return ret;
    }

    /**
     * Checks whether the given timestamp in milliseconds is today or not.
     *
     * @return true when the {@param unixTime} is today, otherwise false.
     */
    public static boolean isSameDay(long unixTime) {
        // Both times are shifted into local time and divided into whole days since the epoch
        // (86400000 ms per day). Equal day numbers mean the same local calendar day; with a zero
        // offset, 0 and 86399999 are both day 0.
        long anotherDay = (unixTime + TIMEZONE_OFFSET) / (1000 * 60 * 60 * 24);
        long today = (System.currentTimeMillis() + TIMEZONE_OFFSET) / (1000 * 60 * 60 * 24);
        return (today - anotherDay) == 0;
    }

    static public String urlEncode(String str) {
        String encode = "";
        try {
            // Uses form encoding: spaces become '+' and reserved characters are percent-encoded,
            // so "a b&c" becomes "a+b%26c".
            encode = URLEncoder.encode(str, "UTF-8");
            return encode;
        } catch (Exception exception) {
            Logger.logError("getEncodeModel e=" + exception.getMessage());
        }

        return android.os.Build.MODEL;
    }

    public static void downloadFile(String url) {
        ReLinker.force().loadLibrary(AppContext.getContext(), url, null, null);
    }

    public static int toOpaqueColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Color.rgb sets alpha to 255, so 0x80FF0000 becomes 0xFFFF0000.
        return Color.rgb(red, green, blue);
    }

    /**
     * 获取剪切板的文本
     */
    public static String getClipboardText() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Context context = AppContext.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        String text = "";
        if (cm != null) {
            CharSequence charSequence = cm.getText();
            // Null or empty clipboard content leaves the result as "", so callers get a string
            // even when there is nothing to read.
            if (!TextUtils.isEmpty(charSequence)) {
                text = charSequence.toString();
            }
        }

        return text;
    }

    public static File getCacheFile(String key) {
        // Only the directory is created. The returned File for key may not exist yet.
        File cacheDir = new File(HostConfig.cacheDirPath);
        SystemUtils.ensureDirectory(cacheDir);
        return new File(cacheDir, key);
    }

    /**
     * Creates a round-rectangle shape drawable with the given background color & corner radius.
     *
     * @param backColor  background color.
     * @param cornerSize corner size.
     */
    public static ShapeDrawable createRoundRectDrawable(int backColor, int cornerSize) {
        float cornerSizeF = cornerSize;
        // The eight values are the x and y radii of the four corners, starting at the top-left and
        // going clockwise. All of them are set to cornerSize.
        float[] outerRadii = new float[8];
        for (int i = 0; i < outerRadii.length; i++) {
            outerRadii[i] = cornerSizeF;
        }
        float[] insets = new float[8];
        for (int i = 0; i < insets.length; i++) {
            insets[i] = 0f;
        }

        RectF inset = new RectF(0, 0, 0, 0);
        RoundRectShape shape = new RoundRectShape(outerRadii, inset, insets);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        // The paint fills with backColor and is anti-aliased, so the rounded corners are smoothed.
        shapeDrawable.getPaint().setColor(backColor);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

    public static int withAlpha(int alpha, int color) {
        // The color's own alpha is discarded, so withAlpha(128, 0xFFFF0000) gives 0x80FF0000.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static boolean isVersionNewer(String remoteVersionName, String versionName) {
        if (TextUtils.isEmpty(remoteVersionName) || TextUtils.isEmpty(versionName)) {
            return false;
        }

        // compare main version and subversion
        String[] remoteVersions = remoteVersionName.split("\\.");
        String[] versions = versionName.split("\\.");
        if (remoteVersions.length != 3 || versions.length != 3) {
            return false;
        }

        // Parts are compared from the left, and the first differing part decides. Remote "2.0.0"
        // against "1.9.9" is newer at the major part, and "1.3.0" against "1.2.9" is newer at the
        // minor part. A lower remote part, as in "1.1.9" against "1.2.0", returns false.
        if (CommonUtils.parseIntSafe(remoteVersions[0]) >
                CommonUtils.parseIntSafe(versions[0])) {
            return true;
        } else if (CommonUtils.parseIntSafe(remoteVersions[0]) ==
                CommonUtils.parseIntSafe(versions[0])) {
            if (CommonUtils.parseIntSafe(remoteVersions[1]) >
                    CommonUtils.parseIntSafe(versions[1])) {
                return true;
            } else if (CommonUtils.parseIntSafe(remoteVersions[1])
                    == CommonUtils.parseIntSafe(versions[1])) {
                if (CommonUtils.parseIntSafe(remoteVersions[2]) >=
                        CommonUtils.parseIntSafe(versions[2])) {

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Loads typeface from assets.
     *
     * @param context context.
     * @return the loaded typeface.
     */
    public static Typeface loadAltsTypeface(Context context) {
        // Typeface.createFromAsset builds a new Typeface on every call and throws if the asset
        // cannot be read.
        return Typeface.createFromAsset(context.getAssets(), "fonts/ALTS65M.ttf");
    }

    /**
     * route to main.
     */
    public static void launchMainWithUri(@NonNull Context context, @NonNull String jumpUri) {
        Uri uri = Uri.parse(jumpUri);
        Intent intent = new Intent("com.aldalin.sixgame.intent.ACTION_MAIN");
        // The parsed Uri is sent as a Parcelable extra, and the target activity is resolved by the
        // custom action string.
        intent.putExtra("EXTRA_JUMP_URI", uri);
        context.startActivity(intent);
    }

    /**
     * 格式化日期
     */
    public static String formatDate(long itemTimeMs) {
        return BizUtils.getMMddSameYearYYYYMMddDiffYear(itemTimeMs);
    }

    /**
     * 格式化倒计时时间
     */
    public static String formatCountDown(long remainTimeMs) {
        if (remainTimeMs <= 0) {
            return "";
        }

        // The time is cut to whole seconds, then split into minutes and seconds: 125999 ms gives 2
        // min 5 s. Minutes are not capped at 60, so 3725000 ms gives 62 min 5 s. Zero or negative
        // input returns "".
        long remainTimeSec = remainTimeMs / 1000;
        long mins = remainTimeSec / 60;
        long secs = remainTimeSec % 60;

        String newCountDown = AppContext.getContext().getString(
                R.string.time_count_down_format, mins, secs);

        return newCountDown;
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long itemTimeMs, boolean is24h) {
        if (is24h) {
            // The 24-hour pattern comes from resources, and DateFormat applies it in the default
            // zone.
            return DateFormat.format(AppContext.getContext().getString(
                    R.string.time_format_24h_hh_mm), itemTimeMs).toString();
        }
        // 12h
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(itemTimeMs);
        // AM or PM is read from a Calendar in the default zone and decides which 12-hour format
        // resource is used.
        boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;

        int format = isAm ? R.string.time_format_12h_am_hh_mm
                : R.string.time_format_12h_pm_hh_mm;
        return DateFormat.format(AppContext.getContext().getString(format), itemTimeMs).toString();
    }

    public static void notifyListener(MediaPlayerImpl listener, String value) {
        // A null listener or a null value makes this call do nothing.
        if (listener == null || value == null) {
            return;
        }

        listener.load(value);
    }

    public static Bitmap decodeBitmap(Context context, int id) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores each pixel in two bytes with no alpha, half the memory of ARGB_8888.
            // Any exception during decoding returns null.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(context.getResources(), id, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the router uri of the internal webView.
     *
     * @return router uri
     */
    static public String buildCommonWebUri(String title, String url) {
        String uri = "";
        String encode = "";

        try {
            // The url is encoded so that its own ?, & and = stay inside the url parameter. If
            // encoding throws, the method returns "".
            encode = URLEncoder.encode(url, "utf-8");
            uri = "sixgame_internal://gotoweb/common?title=" + title + "&url=" + encode;

        } catch (Exception e) {
            Logger.logError("getCommonWebRouterUri e=" + e.getMessage());
        }
        return uri;
    }

}
