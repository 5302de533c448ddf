/*
 * Static helpers for the app, grouped by theme: MD5 checks of downloaded files and folders, app
 * folders under external storage with no-media markers, clipboard access, copying images into the
 * camera folder for the media scanner, drawables and bitmaps, size, time and version formatting,
 * router URI building, object serialization to files, and killing the app's own secondary
 * processes. The only state is the time-zone offset fixed when the class loads, and isToday
 * depends on it. Clipboard, string resources, native loading and process lookup go through
 * AppContext.getContext(), so that context must be set up before these methods run.
 */
package com.aldalin.sixgame.core.utils;

import app.ui.resids.CommonUtils;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.chat.components.appbiz.utils.AppBizUtils;
import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.components.myshare.base.data.WebInfo;
import com.kwai.chat.components.myshare.base.util.ShareUtils;
import com.kwai.chat.components.utils.SystemUtils;
import com.kwai.chat.components.utils.StringUtils;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.audio.MyMediaPlayerImpl;
import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.consts.CommonConst;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 需要业务办去实现的工具方法
 * 非通用的
 */
public class BizUtils extends AppBizUtils {


    /**
     * These are calendar-free approximations: a month is 30 days (2,592,000,000 ms) and a year is
     * 12 such months (31,104,000,000 ms). The L on 1000 keeps every later multiplication in long,
     * because 86,400,000 * 360 would overflow an int.
     */
    public static final long YEAR_MS =  24 * 60 * 60 * 1000L * 30 * 12;  //一年毫秒数
    public static final long MONTH_MS =  24 * 60 * 60 * 1000L * 30;  //一月毫秒数
    public static final long DAY_MS =  24 * 60 * 60 * 1000L;        //一天毫秒数
    public static final long HOUR_MS = 60 * 60 * 1000L;             //一小时毫秒数
    public static final long MINUTES_MS = 60 * 1000L;               //一分钟毫秒数

    /**
     * This is the default zone's offset from UTC in ms for the moment the class loads, for example
     * 28,800,000 for UTC+8. Later zone or daylight-saving changes are not picked up.
     */
    public static final long GMT_TS_OFFSET = TimeZone.getDefault().getOffset(System.currentTimeMillis());

    /**
     * 校验下载的文件是否有效
     *
     * @param md5 文件的md5
     * @param file 文件
     * @return true:文件有效  false：文件无效
     */
    public static boolean checkValidDownloadedFile(String md5, File file) {
        // Any exception while hashing leaves ret false. The hex comparison ignores case, so
        // upper-case and lower-case md5 strings both match.
        boolean ret = false;
        if (file != null && file.exists() && !TextUtils.isEmpty(md5)) {
            try {
                String str = StringUtils.toHexString(SystemUtils.computeMd5(file));
                if (str != null && str.equalsIgnoreCase(md5)) {
                    ret = true;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    public static boolean checkPlayUrl(Uri playUri) {
        if (null == playUri) {
            return false;
        }
        // Only http, https and file schemes pass. The match is case-sensitive, and a relative URI
        // with a null scheme returns false.
        if ("http".equals(playUri.getScheme()) ||
                "https".equals(playUri.getScheme()) ||
                "file".equals(playUri.getScheme())) {
            return true;
        }
        return false;
    }

    /**
     * 校验整个样式文件夹中的文件是否有效。计算文件列表中所有单个文件的md5字串，
     * 将其汇总成为一个总的大字串，然后计算整个大字串的md5，返回值为该md5是否
     * 跟md5参数相等
     *
     * @param ext 文件后缀名
     * @param md5 文件夹的md5
     * @param folder 带下载的文件夹
     * @return true:文件夹有效  false：文件夹无效
     */
    public static boolean checkValidDownloadedFolder(String md5, File folder, final String ext) {
        // 只有当文件夹和md5均不为空时, 才做校验文件夹有效性的操作
        if (folder != null && folder.exists() && folder.isDirectory() && !TextUtils.isEmpty(md5)) {

            try {
                StringBuilder strBuilder = new StringBuilder();
                // Only names ending with ext are hashed. ext must be non-null, or endsWith throws
                // inside listFiles and the catch returns false.
                File[] files =  folder.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return (!TextUtils.isEmpty(name) && name.endsWith(ext));
                    }
                });
                // listFiles returns null when the folder can't be read, which falls through to
                // false.
                if (files != null) {
                    // listFiles gives no fixed order, so the files are taken in name order.
                    Arrays.sort(files);
                    for (File f : files) {
                        if (f != null && f.isFile()) {
                            // Each file's hex digest is appended in sorted name order, so the
                            // folder digest is the MD5 of the joined hex strings. For example, two
                            // files produce a 64-character string that is hashed once more.
                            String str = StringUtils.toHexString(SystemUtils.computeMd5(f));
                            strBuilder.append(str);
                        }
                    }
                    // An empty match still hashes the empty string.
                    return StringUtils.toHexString(java.security.MessageDigest.getInstance("MD5").digest(strBuilder.toString().getBytes())).equalsIgnoreCase(md5);
                }
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }

        }
        return false;
    }

    /**
     * Each call rebuilds the path and ensures both the folder and its no-media marker. The three
     * sdcard getters differ only in the hidden subfolder name.
     */
    public static File getGameEngineSdcardDir() {
        File file = new File(getAppSdcardDir("SixGame"), ".ge");
        SystemUtils.ensureDirectory(file);
        SystemUtils.createNoMediaFile(file);
        return file;
    }

    public static File getGameResourceSdcardDir() {
        File file = new File(getAppSdcardDir("SixGame"), ".gr");
        SystemUtils.ensureDirectory(file);
        SystemUtils.createNoMediaFile(file);
        return file;
    }

    public static File getDownloadingSdcardDir() {
        File file = new File(getAppSdcardDir("SixGame"), ".downloading");
        SystemUtils.ensureDirectory(file);
        SystemUtils.createNoMediaFile(file);
        return file;
    }

    /**
     * 在临时图片目录下创建文件对象
     *
     * @param fileName 文件名
     * @return
     */
    public static File createTempImageFile(String fileName) {
        // Only the temp image folder is ensured here; the returned file itself is not created.
        File dir = new File(CommonConst.TEMP_IMAGE_DIR);
        SystemUtils.ensureDirectory(dir);
        return new File(dir, fileName);
    }

    /**
     * 剪切板复制
     *
     * @param s
     */
    public static void copyToClipboard(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // A thread without a Looper gets one prepared before the clipboard service is fetched. The
        // null check matters because Looper.prepare throws if the thread already has one. The loop
        // is never started.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ClipboardManager clip = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            // The stored text is trimmed. Empty input returned earlier, so in that case the
            // clipboard is left untouched.
            clip.setText(s.trim());
        }
    }

    /**
     * 清空剪切板
     */
    public static void clearClipboardString() {
        ClipboardManager clip = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            clip.setText("");
        }
    }

    /**
     * 获取剪切板内容
     *
     * @return
     */
    public static String getClipboardString() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ClipboardManager clip = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The result is never null: it is empty when the service is missing or holds no text.
        if (clip != null) {
            CharSequence cs = clip.getText();
            String s= "";
            if (TextUtils.isEmpty(cs)) {
                return s;
            } else {
                s = cs.toString();
            }
            return s;
        }
        return "";
    }

    public static void notifyscanMediaFile(Context context, File f) {
        if (f == null) {
            return;
        }
        // The broadcast asks the media scanner to index just this one file.
        Uri uri = Uri.fromFile(f);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(intent);
    }

    public static void scanMediaFile(Context context, String srcPath) {
        File f = new File(srcPath);
        if (!f.exists()) {
            return;
        }

        try {
            // The name is the text after the last '/'. With no slash, lastIndexOf gives -1 and the
            // whole path is used.
            String fname = srcPath.substring(srcPath.lastIndexOf("/") + 1, srcPath.length());
            // The target is DCIM, switched to a direct child folder named camera (in any letter
            // case) when one exists.
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
            File[] ls = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            });
            if (ls != null) {
                for (File file : ls) {
                    if ("camera".equalsIgnoreCase(file.getName())) {
                        dir = file;
                        break;
                    }
                }
            }
            File dstFile = new File(dir, fname);
            // Copying a file onto itself would truncate it before it is read, so a source already
            // at the target is only scanned.
            if (dstFile.getCanonicalPath().equals(f.getCanonicalPath())) {
                notifyscanMediaFile(context, dstFile);
                return;
            }
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }
            // An existing file with the same name is overwritten. The scan is sent only after the
            // copy succeeds; failures are just logged.
            copyFile(new File(srcPath), dstFile);
            notifyscanMediaFile(context, dstFile);

        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * 按小数点后五位的精度比较两个浮点数
     * @param a
     * @param b
     * @return 如果 a > b 返回 1
     */
    public static int compareFloat(float a, float b) {
        // Values are rounded to five decimals before comparing. 0.123454 and 0.123451 both become
        // 12345 and compare equal, while 0.12346 against 0.12345 gives 1. Beyond about ±21474.8
        // the product leaves int range and Math.round clamps it.
        int x = Math.round(a * 100000);
        int y = Math.round(b * 100000);
        if (x > y)
            return 1;
        else if (x < y)
            return -1;
        return 0;
    }

    public static void loadLibrary(String libName) {
        // ReLinker's recursive mode loads the library's own dependencies first.
        ReLinker.recursively().loadLibrary(AppContext.getContext(), libName);
    }


    /**
     * 目录大小
     * @param dir
     * @return
     */
    public static long dirSize(File dir) {
        // A null or missing dir yields 0. Folders that can't be listed add 0, because listFiles
        // returns null for them.
        if (dir == null
                || !dir.exists())
            return 0;
        long result = 0;
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    result += dirSize(fileList[i]);
                } else {
                    result += fileList[i].length();
                }
            }
        }
        return result;
    }

    /**
     * 获取纯色或上下渐变色的圆角 Drawable
     */
    public static Drawable getDrawable(int shape, float radius, int startColor, int endColor) {
        GradientDrawable drawable = null;
        // -1 is the marker for no end color. It is also opaque white (0xFFFFFFFF), so passing
        // Color.WHITE as endColor gives a solid startColor fill.
        if (-1 == endColor) {
            drawable = new GradientDrawable();
            drawable.setColor(startColor);
        } else {
            int[] colors = { startColor, endColor };// 分别为开始颜色，结束颜色
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        }
        // shape is a GradientDrawable shape constant; the corner radius only affects RECTANGLE.
        drawable.setShape(shape);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 填充的圆角矩形
     * @param color
     * @param radius
     * @return
     */
    public static ShapeDrawable getFillRadiusRectShapeDrawable(int color,int radius){
        // RoundRectShape takes an x and y radius for each of the four corners, so eight equal
        // values give uniform rounding.
        float[] outerR = new float[] {radius, radius, radius,radius,
                radius,radius, radius, radius};// 外圆角半径
        RectF inset = new RectF(0, 0, 0, 0);
        float[] innerRadii = new float[] {0, 0, 0, 0, 0, 0, 0, 0};// 内圆角半径
        RoundRectShape roundRectShape = new RoundRectShape(outerR, inset, innerRadii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果。
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * 字节为单位的容量转为其他单位
     * @param bytes
     * @return
     */
    public static String formatStorage(long bytes) {
        //GB
        if(bytes >= 1024*1024*1024) {
            // The value is truncated with no decimals: 1,610,612,736 bytes gives "1G" and 1536
            // gives "1K". Negative values fall through to the byte branch.
            long gSize = bytes / (1024*1024*1024);
            return "" + gSize + "G";
        }
        //MB
        if(bytes >= 1024*1024) {
            long mSize = bytes / (1024*1024);
            return "" + mSize + "M";
        }
        //KB
        if(bytes >= 1024) {
            long kSize = bytes / 1024;
            return "" + kSize + "K";
        }
        //B
        return "" + bytes + "B";
    }

    public static String getTimeFormatHHMM(long timeStamp, boolean is24Hour) {
        String sreturn = "";
        if (is24Hour) {
            sreturn = DateFormat.format(AppContext.getContext().getString(R.string.time_format_24h_hh_mm), timeStamp).toString();
        } else {
            // The AM_PM field is read in the default zone, and AM and PM each have their own
            // resource pattern.
            Calendar mCal = Calendar.getInstance();//创建 Calendar对象
            mCal.setTimeInMillis(timeStamp);
            int ampm = mCal.get(Calendar.AM_PM);
            if (0 == ampm) {//AM
                sreturn = DateFormat.format(AppContext.getContext().getString(R.string.time_format_12h_am_hh_mm), timeStamp).toString();
            } else {//PM
                sreturn = DateFormat.format(AppContext.getContext().getString(R.string.time_format_12h_pm_hh_mm), timeStamp).toString();
            }
        }
        return sreturn;
    }

    public static boolean isToday(long timeStamp) {
        // Both instants are shifted to local time with the fixed offset, then their whole-day
        // indexes since the epoch are compared. With UTC+8, 00:10 and 23:30 on one local date fall
        // on different UTC dates but share a local day.
        timeStamp += GMT_TS_OFFSET;
        long result = (System.currentTimeMillis() + GMT_TS_OFFSET) / DAY_MS - timeStamp / DAY_MS;
        return result == 0;
    }

    public static String getMMddSameYearYYYYMMddDiffYear(long timeStamp) {
        String result;
        // Years here are calendar years in the default time zone.
        Calendar cal = Calendar.getInstance();
        // The current year must be read before setTimeInMillis overwrites the same Calendar.
        long curyearNumber = cal.get(Calendar.YEAR);
        cal.setTimeInMillis(timeStamp);
        long yerNumber = cal.get(Calendar.YEAR);
        if (yerNumber == curyearNumber) {
            result = DateFormat
                    .format(AppContext.getContext().getString(R.string.time_format_mm_dd), timeStamp).toString();
        } else {
            result = DateFormat
                    .format(AppContext.getContext().getString(R.string.time_format_yyyy_mm_dd), timeStamp).toString();
        }
        return result;
    }

    public static File getTempDirFileAndMakeDirs() {
        File tmpDir = null;
        // The three ...AndMakeDirs methods return null only when the shared SixGame root can't be
        // created. If the subfolder can't be made, it is still returned even though it doesn't
        // exist.
        tmpDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "SixGame");

        if (!tmpDir.isDirectory()) {
            boolean createDir = tmpDir.mkdirs();
            if (createDir == false) {
                return null;
            }
        }

        File tempDir = new File(tmpDir,".tmp");
        // 目录是否已经存在
        if (!tempDir.isDirectory()) {
            // 尝试去创建目录
            if (tempDir.mkdirs() == false) {
            } else {
                // The no-media marker is requested on every call where the folder exists, whether
                // it was just made or already there.
                SystemUtils.createNoMediaFile(tempDir);
            }
        } else {
            //目录已经存在
            SystemUtils.createNoMediaFile(tempDir);
        }
        return tempDir;
    }

    public static File getImageDirFileAndMakeDirs() {
        File tmpDir = null;
        tmpDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "SixGame");

        if (!tmpDir.isDirectory()) {
            boolean createDir = tmpDir.mkdirs();
            if (createDir == false) {
                return null;
            }
        }

        File imageDir = new File(tmpDir,"image");
        // 目录是否已经存在
        if (!imageDir.isDirectory()) {
            // 尝试去创建目录
            if (imageDir.mkdirs() == false) {
            } else {
                SystemUtils.createNoMediaFile(imageDir);
            }
        } else {
            //目录已经存在
            SystemUtils.createNoMediaFile(imageDir);
        }
        return imageDir;
    }

    //获取缩略图文件夹
    public static File getThumbnailDirFileAndMakeDirs() {
        File tmpDir = null;
        tmpDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "SixGame");

        if (!tmpDir.isDirectory()) {
            boolean createDir = tmpDir.mkdirs();
            if (createDir == false) {
                return null;
            }
        }

        File thumbnailDir = new File(tmpDir,"thumbnail");
        // 目录是否已经存在
        if (!thumbnailDir.isDirectory()) {
            // 尝试去创建目录
            if (thumbnailDir.mkdirs() == false) {
            } else {
                SystemUtils.createNoMediaFile(thumbnailDir);
            }
        } else {
            //目录已经存在
            SystemUtils.createNoMediaFile(thumbnailDir);
        }
        return thumbnailDir;
    }

    /**
     * 对内容做 UTF-8 的 URL 编码，失败时返回设备型号
     */
    public static String getUTF8EncodeContent(String content) {
        // The device model is the result whenever encoding throws. Encoding turns spaces into '+',
        // so "a b" becomes "a+b".
        String ret = Build.MODEL;
        try {
            ret = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            Logger.logError("getEncodeModel e=" + e.getMessage());
        }
        return ret;
    }

    /**
     * Strip the alpha value from a color.
     *
     * @param color
     * @return the hexa color without 'alpha' value
     */
    public static int getHexColor(int color) {
        // The alpha byte is replaced with full opacity: 0x80FF0000 becomes 0xFFFF0000.
        int hex = color;
        int red = Color.red(hex);
        int green = Color.green(hex);
        int blue = Color.blue(hex);

        return Color.rgb(red, green, blue);
    }

    /**
     * 获取类网页分享对象
     * @param contentTitle
     * @param contentDesc
     * @param url
     * @param imgUrl
     * @return
     */
    private static void copyFile(File src, File dst) throws java.io.IOException {
        // Copies in 8 KB chunks and truncates dst first. Both streams close through
        // try-with-resources, and any IOException reaches the caller.
        try (java.io.InputStream in = new java.io.FileInputStream(src);
             java.io.OutputStream out = new java.io.FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static WebInfo getWebShareInfo(String contentTitle, String contentDesc, String url, String imgUrl) {
        // Only the URL is rewritten, first by getUrl and then by stripPropertyKey. Title,
        // description and image URL pass through unchanged.
        return ShareUtils.getWebShareInfo(contentTitle, contentDesc, ResourceConfig.stripPropertyKey(ResourceConfig.getUrl(url)), imgUrl);
    }

    public static void gotoMarket(Activity context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("market://details?id="+pkg));
        context.startActivity(intent);

    }

    public static String getCommonWebRouterUri(String title, String url) {
        try {
            // Only url is percent-encoded; title goes in as given and must already be safe for a
            // query string. An empty string is returned if encoding fails.
            return "sixgame_internal://gotoweb/common"
                    + "?title=" + title + "&url=" + URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            Logger.logError("getCommonWebRouterUri e=" + e.getMessage());
        }
        return "";
    }

    public static String replaceRouterSchemeInternal(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return "";
        }
        return uriString.replaceFirst("^sixgame(?=:)", "sixgame_internal");
    }

    public static Bitmap get565Bitmap(Context context, int resId) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // 内存占用很少
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(context.getResources(), resId, opt);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 当前Activity是否是全屏状态
     *
     * @return
     */
    public static boolean isFullScreen(Activity activity){
        // Only the window's FLAG_FULLSCREEN bit is tested.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 根据文件大小（Byte）生成Description
     * @param fileSize 文件大小
     * @return 描述信息
     */
    public static String getFileSizeDescription(long fileSize) {
        StringBuffer fileSizeDescription = new StringBuffer();
        // The pattern gives one decimal place and no leading zero below 1: 1536 gives "1.5KB" and
        // 1,048,576 gives "1.0MB". Zero and negative sizes give "0B".
        DecimalFormat df = new DecimalFormat("###.0");
        if(fileSize >= 1024 * 1024 * 1024) { //GB
            fileSizeDescription.append(df.format((double) fileSize / (1024 * 1024 * 1024)));
            fileSizeDescription.append("GB");
        }
        else if(fileSize >= 1024 * 1024) { //MB
            fileSizeDescription.append(df.format((double) fileSize / (1024 * 1024)));
            fileSizeDescription.append("MB");
        }
        else if(fileSize >= 1024){
            fileSizeDescription.append(df.format((double) fileSize / 1024));
            fileSizeDescription.append("KB");
        }
        else if(fileSize < 1024){
            if (fileSize <= 0) {
                fileSizeDescription.append("0B");
            } else {
                fileSizeDescription.append((int) fileSize);
                fileSizeDescription.append("B");
            }
        }
        return fileSizeDescription.toString();
    }

    public static void jump(@NonNull Context context, @NonNull String uri) {
        // The URI travels as a Parcelable extra on an implicit action intent. No
        // FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        Uri jumpUri = Uri.parse(uri);
        Intent intent = new Intent("com.aldalin.sixgame.intent.ACTION_MAIN");
        intent.putExtra("EXTRA_JUMP_URI", jumpUri);
        context.startActivity(intent);
    }

    /** 判断两个版本号的大小 */
    public static boolean isNotLessThan(String ver1, String ver2) {
        boolean ret = false;
        if (!TextUtils.isEmpty(ver1) && !TextUtils.isEmpty(ver2)) {
            // Only versions with exactly three dot-separated parts are compared, as integers:
            // major, then minor, then patch. "1.10.0" against "1.9.5" is true, and "2.0" against
            // "1.0.0" is false because it has only two parts.
            String[] verArray1 = ver1.split("\\.");
            String[] verArray2 = ver2.split("\\.");
            if (verArray1.length == 3 && verArray2.length == 3) {
                if ((CommonUtils.parseIntSafe(verArray1[0]) > CommonUtils.parseIntSafe(verArray2[0]))) {
                    ret = true;
                } else if (CommonUtils.parseIntSafe(verArray1[0]) == CommonUtils.parseIntSafe(verArray2[0])) {
                    if (CommonUtils.parseIntSafe(verArray1[1]) > CommonUtils.parseIntSafe(verArray2[1])) {
                        ret = true;
                    } else if (CommonUtils.parseIntSafe(verArray1[1]) == CommonUtils.parseIntSafe(verArray2[1])) {
                        if (CommonUtils.parseIntSafe(verArray1[2]) >= CommonUtils.parseIntSafe(verArray2[2])) {
                            ret = true;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 获取对象
     * @param file
     * @param <T>
     * @return null 读取对象失败
     */
    public static <T extends Serializable> T getSerializableObj(File file) {
        ObjectInputStream objInput = null;
        FileInputStream fileInput = null;
        T o = null;
        try {
            fileInput = new FileInputStream(file);
            objInput = new ObjectInputStream(fileInput);
            // The cast is unchecked, so a stored object of another type fails later at the
            // caller's use, not here. Any I/O or class failure returns null.
            o = (T)objInput.readObject();
        } catch (FileNotFoundException e) {
            Logger.logError(e.getMessage());
        } catch (IOException e) {
            Logger.logError(e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.logError(e.getMessage());
        } finally {
            // Closing the object stream also closes the file stream. The second close covers the
            // case where the ObjectInputStream constructor threw.
            CommonUtils.closeQuietly(objInput);
            CommonUtils.closeQuietly(fileInput);
        }
        return o;
    }

    public static <T extends Serializable> void saveSerializableObj(File file, T o) {
        if (o == null) {
            return;
        }
        ObjectOutputStream os = null;
        FileOutputStream fileOutput = null;
        try {
            // Opening the file truncates it, so a failed write can leave it empty or partial. A
            // null object returned earlier and leaves the file untouched.
            fileOutput = new FileOutputStream(file);
            os = new ObjectOutputStream(fileOutput);
            os.writeObject(o);
        } catch (FileNotFoundException e) {
            Logger.logError(e.getMessage());
        } catch (IOException e) {
            Logger.logError(e.getMessage());
        } finally {
            CommonUtils.closeQuietly(os);
            CommonUtils.closeQuietly(fileOutput);
        }
    }

    /**
     * 杀掉除主进程和 kwailink 进程外的本应用进程
     */
    public static void killAllNonMainProcessExcludeLinkProcess() {

        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = null;
        if (am != null) {
            appProcessInfoList = am.getRunningAppProcesses();
        }

        if (appProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo process : appProcessInfoList) {
                // The main process (named exactly as the package) and other apps' processes are
                // skipped. The process ending in the link suffix is spared, and every other
                // package-prefixed process is killed.
                if (process.processName.equals(AppContext.getContext().getPackageName())) {
                    continue;
                }
                if (!process.processName.startsWith(AppContext.getContext().getPackageName())) {
                    continue;
                }
                if (process.processName.endsWith(":kwailink")) {
                    continue;
                }
                android.os.Process.killProcess(process.pid);
            }
        }

    }

    public static void killPlayStationProcess() {

        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = null;
        if (am != null) {
            appProcessInfoList = am.getRunningAppProcesses();
        }

        if (appProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo process : appProcessInfoList) {
                if (!process.processName.startsWith(AppContext.getContext().getPackageName())) {
                    continue;
                }
                // Only processes of this package whose names end with ":playstation" are killed;
                // the main process never matches.
                if (process.processName.endsWith(":playstation")) {
                    android.os.Process.killProcess(process.pid);
                }
            }
        }

    }


    public static void playSound(MyMediaPlayerImpl player, String url) {
        // A null player or url is ignored without error.
        if(player == null || url == null) return;
        player.play(url);
    }

    public static String readAssetsFile(Context context, String path) {
        String result = "";
        InputStream in = null;
        try {
            // 直接读取asset目录下的文本文件
            in = context.getAssets().open(path);
            if (in != null) {
                DataInputStream dis = new DataInputStream(in);
                // The buffer is sized from available(), which is taken as the whole asset length,
                // and readFully fills it. A missing asset throws IOException and the result stays
                // "".
                int len = dis.available();
                byte[] data = new byte[len];
                dis.readFully(data);
                result = new String(data, "UTF-8");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                CommonUtils.closeQuietly(in);
            }

        }
        return result;
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        try {
            is  = am.open(fileName);
            // Any failure, including a missing asset, gives null, and the stream is closed in
            // every case.
            image = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
        } finally {
            CommonUtils.closeQuietly(is);
        }

        return image;

    }

    public static Typeface getDinBlackTypeface(Context context) {
        // The font is loaded from assets on every call; none of the typeface getters cache it.
        return Typeface.createFromAsset(context.getAssets(), "fonts/DIN-BlackItalic.ttf");
    }

    public static Typeface getDINMiddleTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DINPro-Medium2.ttf");
    }

    public static Typeface getGothAmRoundTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/gothamround_bold_numbers.otf");
    }

    public static Typeface getKwaiGameYuanTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/KwaiGameYuan.otf");
    }

    //获取二级域名
    public static String getSLDFromHost(String host) {
        if (host == null) {
            return null;
        }
        String[] domains = host.split("\\.");
        int len = domains.length;
        if (len >= 2) {
            // Keeps the last two labels with a leading dot: "api.game.example.com" becomes
            // ".example.com" and "a.b.co.uk" becomes ".co.uk". A host without a dot is returned as
            // is.
            host = "." + domains[len - 2] + "." + domains[len - 1];
        }
        return host;
    }

}
