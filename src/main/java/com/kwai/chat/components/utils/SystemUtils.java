/*
 * Android helper routines, all static. They reflectively clear the framework's preloaded drawable
 * and color-state caches, answer questions about packages, the foreground task, screen and
 * status-bar size and the current thread, and detect the ROM from system properties with a cached
 * result. They also do file work: MD5 hashing, recursive delete, directory copy and unzip. Many
 * methods catch their own failures and answer with null, false, 0 or an empty string instead of
 * throwing. romName and romProperty are filled by the first isRom call and reused by later calls.
 */
package com.kwai.chat.components.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.view.Display;
import android.view.WindowManager;

import app.ui.resids.CommonUtils;
import app.log.LogControl;
import app.log.Logger;
import app.util.StringBuilderHelper;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The unchecked suppression covers the casts of reflected fields to LongSparseArray.
 */
@SuppressWarnings("unchecked")
public class SystemUtils {

    /**
     * Cached ROM label, null until the first isRom call; after that it is one of isRom's fixed
     * upper-case labels or the upper-cased manufacturer.
     */
    private static String romName;

    /**
     * The value that decided the label in isRom: the matching property, Build.DISPLAY, or
     * "unknown" when nothing matched.
     */
    private static String romProperty;

    /**
     * Searches only fields declared directly on key, not superclasses. It returns null for an
     * empty name or when the lookup throws anything, Errors included, so callers only test for
     * null.
     */
    private static Field findField(Class<?> key, String fieldName) {
        if (!TextUtils.isEmpty(fieldName)) {
            try {
                return key.getDeclaredField(fieldName);
            } catch (Exception | Error e) {
            }
        }

        return null;
    }

    /**
     * Recycles the Bitmap behind each cached ConstantState in array, for bitmap and nine-patch
     * drawables; other drawable types are left alone.
     */
    private static void recycleDrawableBitmaps(final LongSparseArray<Drawable.ConstantState> array) {

        // On API 22 two specific device models skip the whole method, so their cached bitmaps stay
        // untouched.
        if (Build.VERSION.SDK_INT == 22) {
            String model = StringUtils.nullToEmpty(Build.MODEL);
            if (model.contains("OPPO R9M") || model.contains("OPPO R9TM")) {
                return;
            }
        }
        if (array == null) {
            return;
        }

        final int size = array.size();
        for (int i = 0; i < size; i++) {
            final Drawable.ConstantState constantState = array.valueAt(i);
            if (constantState == null) {
                continue;
            }

            // A fresh Drawable is created only to reach the Bitmap held by the cached state.
            final Drawable drawable = constantState.newDrawable();
            if (drawable == null) {
                continue;
            }

            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                final Bitmap bitmap = bd.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                    // 避免再次使用 加上往里面放个空bitmap
                    try {
                        // findMethod also searches public and superclass methods. If the lookup or
                        // the call fails, the recycled bitmap simply stays attached.
                        final Method bmd = findMethod(BitmapDrawable.class, "setBitmap", new Class[]{Bitmap.class});
                        if (bmd != null) {
                            bmd.setAccessible(true);
                            bmd.invoke(bd, new Object[]{null});
                        }
                    } catch (Exception | Error e) {
                    }
                }
            } else if (drawable instanceof NinePatchDrawable) {
                Bitmap bitmap = null;
                NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;

                // The NinePatch is read from the mNinePatch field by reflection only above API 19;
                // on older levels bitmap stays null and nothing is recycled.
                if (Build.VERSION.SDK_INT > 19) {
                    try {
                        Field field = ninePatchDrawable.getClass().getDeclaredField("mNinePatch");
                        if (field != null) {
                            field.setAccessible(true);

                            final NinePatch patch = (NinePatch) field.get(ninePatchDrawable);
                            if (patch != null) {
                                bitmap = patch.getBitmap();
                            }
                        }
                    } catch (Exception | Error e) {

                    }
                }

                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Nulls every entry of the preloaded color-state-list cache, trying the field name with the s
     * prefix first. field.get(null) reads it as static, so a non-static match throws, and the
     * throw is swallowed.
     */
    @SuppressLint("NewApi")
    private static void clearPreloadedColorStateLists() {
        try {
            Field field = findField(Resources.class, "sPreloadedColorStateLists");
            if (field == null) {
                field = findField(Resources.class, "mPreloadedColorStateLists");
            }

            if (field != null) {
                field.setAccessible(true);
                LongSparseArray array = (LongSparseArray) field.get(null);
                if (array != null) {
                    final int size = array.size();
                    for (int i = 0; i < size; i++) {
                        // Entries are set to null rather than removed, so size stays valid for the
                        // whole loop.
                        array.setValueAt(i, null);
                    }
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Reads sPreloadedDrawables as an array of LongSparseArray caches and passes each element to
     * recycleDrawableBitmaps, which ignores null elements.
     */
    @SuppressLint("NewApi")
    private static void clearPreloadedDrawables() {
        try {
            Field field = findField(Resources.class, "sPreloadedDrawables");

            if (field != null) {
                field.setAccessible(true);

                LongSparseArray[] array = (LongSparseArray[]) field.get(null);
                if (array != null) {
                    for (int i = 0; i < array.length; i++) {
                        recycleDrawableBitmaps(array[i]);
                    }
                }
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * 兼容处理方式
     */
    public static void clearPreloadedCaches() {
        // Runs three clean-ups in order: preloaded drawables, preloaded color drawables, then
        // color state lists. The inner try lets the color state lists still be cleared after a
        // failure with the color drawables.
        try {
            clearPreloadedDrawables();

            try {
                Field field = SystemUtils.findField(Resources.class, "sPreloadedColorDrawables");
                if (field != null) {
                    field.setAccessible(true);

                    // Unlike sPreloadedDrawables, this field is read as a single LongSparseArray,
                    // not an array of them.
                    LongSparseArray<Drawable.ConstantState> array = (LongSparseArray<Drawable.ConstantState>) field.get(null);
                    if (array != null) {
                        recycleDrawableBitmaps(array);
                    }
                }
            } catch (Exception | Error e) {
            }

            clearPreloadedColorStateLists();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Tries methods declared on clazz at any access level, then public methods including inherited
     * ones, then recurses into the superclass. It returns null once the superclass chain ends
     * without a match.
     */
    private static Method findMethod(Class clazz, String methodName, Class[] parameterTypes) {
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                method = clazz.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e1) {
                if (clazz.getSuperclass() != null) {
                    method = findMethod(clazz.getSuperclass(), methodName, parameterTypes);
                }
            }
        }
        return method;
    }

    /**
     * Compares packageName with the package of the top activity of the most recent task from
     * getRunningTasks(1). An empty name, no task or no top activity gives false.
     */
    public static boolean isAppForeground(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            if (LogControl.getTraceEnabled("log_control_utils")) {
                Logger.logDebug(" isAppForeground packageName is empty");
            }
            return false;
        }

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks == null || runningTasks.isEmpty()) {
            return false;
        }
        ComponentName componentName = runningTasks.get(0).topActivity;
        return componentName != null && componentName.getPackageName().equals(packageName);
    }

    /**
     * Returns what registerReceiver returns (the current sticky Intent, if any). It gives null for
     * a null context or receiver, or when registering throws.
     */
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null) {
            return null;
        }

        try {
            return context.registerReceiver(receiver, filter);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns the started service's component, or null for null arguments or when startService
     * throws any Throwable.
     */
    public static ComponentName startServiceSafely(Context context, Intent service) {
        if (context == null || service == null) {
            return null;
        }

        try {
            return context.startService(service);
        } catch (Throwable ignored) {
            return null;
        }
    }


    /**
     * True only when the package manager has info for packageName; an unknown name gives false,
     * while other exceptions propagate.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the getprop command and returns the first line of its output, which is null when there
     * is no output. An exec or read failure gives null and is logged only when console logging is
     * on.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Exception ex) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError("Rom", " Unable to read prop " + propName, ex);
            }
            return null;
        } finally {
            CommonUtils.flushAndCloseQuietly(input);
        }
        return line;
    }

    /**
     * The first call probes several vendor system properties in a fixed order and stops at the
     * first non-empty one. It then falls back to a marker in Build.DISPLAY and finally to the
     * upper-cased manufacturer. Later calls only compare the cached label with rom,
     * case-sensitively.
     */
    public static boolean isRom(String rom) {
        if (romName != null) {
            return romName.equals(rom);
        }
        romProperty = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(romProperty)) {
            romName = "MIUI";
        } else {
            romProperty = getSystemProperty("ro.build.version.emui");
            if (!TextUtils.isEmpty(romProperty)) {
                romName = "EMUI";
            } else {
                romProperty = getSystemProperty("ro.build.version.opporom");
                if (!TextUtils.isEmpty(romProperty)) {
                    romName = "OPPO";
                } else {
                    romProperty = getSystemProperty("ro.vivo.os.version");
                    if (!TextUtils.isEmpty(romProperty)) {
                        romName = "VIVO";
                    } else {
                        romProperty = getSystemProperty("ro.smartisan.version");
                        if (!TextUtils.isEmpty(romProperty)) {
                            romName = "SMARTISAN";
                        } else {
                            romProperty = getSystemProperty("ro.letv.release.version");
                            if (!TextUtils.isEmpty(romProperty)) {
                                romName = "LETV";
                            } else {
                                romProperty = Build.DISPLAY;
                                if (romProperty.toUpperCase().contains("FLYME")) {
                                    romName = "FLYME";
                                } else {
                                    romProperty = "unknown";
                                    // With no match the label is the manufacturer, so a
                                    // manufacturer string "Acme" makes isRom("ACME") true.
                                    romName = Build.MANUFACTURER.toUpperCase();
                                }
                            }
                        }
                    }
                }
            }
        }
        return romName.equals(rom);
    }

    /**
     * Returns this app's versionName, or "" when the lookup throws. The result can still be null
     * when the package declares no versionName.
     */
    public static String getVersionName(Context context) {
        String ret = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            ret = pi.versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError(StringBuilderHelper.ensureLeadingSlash("cannot find package ")
                        .append(nnfe.getMessage()).toString());
            }
        } catch (Throwable easy) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError(easy);
            }
        }
        return ret;
    }

    /**
     * Returns the name (without "META-INF/") of the first entry of this app's apk whose name starts
     * with META-INF/ + prefix, e.g. "channel_DEBUG"; "" when there is none or the apk can't be read.
     */
    public static String getFileNameFromApkMetaInf(Context context, String prefix) {
        ZipFile apk = null;
        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = apk.entries();
            // Entries are scanned in the zip's stored order and the first match wins, so only the
            // earlier of two matching names is returned.
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("META-INF/" + prefix)) {
                    return name.substring("META-INF/".length());
                }
            }
        } catch (Throwable t) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError(t);
            }
        } finally {
            CommonUtils.closeQuietly(apk);
        }
        return "";
    }

    /**
     * The meta-data value of the application under key, or null when it is absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString also gives null when the value under key is not a string.
            return metaData == null ? null : metaData.getString(key);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Height in pixels of the system status bar, 0 when the system doesn't name it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Streams the file through an MD5 digest in 4096-byte chunks and returns the 16-byte hash, or
     * null for a null file. A read error propagates as IOException after the stream is closed.
     */
    public static byte[] computeMd5(File file) throws IOException, NoSuchAlgorithmException {
        if (null != file) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int length = -1;
                while ((length = in.read(buffer)) != -1) {
                    md5.update(buffer, 0, length);
                }
            } finally {
                CommonUtils.flushAndCloseQuietly(in);
            }
            return md5.digest();
        } else {
            return null;
        }
    }

    /**
     * 得到实际的屏幕高度
     *
     * @param context
     * @return
     */
    public static int getRealScreenHeight(Context context) {
        // Uses getRealMetrics, which measures the whole display including system decoration areas.
        // If it throws, 0 is returned after optional logging.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        int deviceHeight = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            deviceHeight = metrics.heightPixels;
            return deviceHeight;
        } catch (Throwable t) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError("error getRealScreenHeight ", t);
            }
        }
        return 0;
    }

    public static boolean isMainThread() {
        // True when the calling thread's looper is the main looper; a thread without a looper gets
        // null from myLooper and therefore false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    // 删除文件或者目录，返回是否删除成功
    public static boolean deleteRecursively(File file) {
        // Deletes a file, or a directory's children depth first and then the directory itself. A
        // file that won't delete is scheduled with deleteOnExit and reported as false. For a
        // directory only its own delete counts, and that fails if any child remained; a missing
        // path gives false.
        if (file != null) {
            if (file.isFile()) {
                if (!file.delete()) {
                    file.deleteOnExit();
                    return false;
                }
                return true;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                return file.delete();
            }
        }
        return false;
    }

    /**
     * delete the file in two step:
     * 1. rename the file
     * 2. delete the file recursively.
     *
     * @param file
     * @return true if the file is deleted successfully.
     * @see #deleteRecursively(File)
     */
    public static boolean deleteSafely(File file) {
        if (file != null) {
            // The current milliseconds are appended to the path, e.g. /data/x at 123456 becomes
            // /data/x123456. This frees the original path at once, even when the recursive delete
            // is slow or partial. If the rename fails, the file is deleted in place.
            File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
            if (file.renameTo(newFile)) {
                return deleteRecursively(newFile);
            } else {
                return deleteRecursively(file);
            }
        }
        return false;
    }

    /**
     * 创建文件夹
     *
     * @param dir
     * @return
     */
    public static File ensureDirectory(File dir) {
        // mkdirs also creates missing parents; its result is not checked, so the returned dir may
        // still not exist.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 存储文件取得的名称
     *
     * @param entry
     * @return
     */
    public static String getEntryName(ZipEntry entry) {
        // Returns the entry's name unchanged. A null entry or a name containing "../" throws
        // IllegalStateException, which in unzip aborts extraction and makes it return false.
        if (entry != null) {
            String name = entry.getName();
            if (name.contains("../")) {
                throw new IllegalStateException("file name can't contains ../");
            }
            return name;
        } else {
            throw new IllegalStateException("zipEntry is null");
        }
    }

    /**
     * 拷贝文件
     *
     * @param unzipDir 拷贝的文件夹所在的地址
     * @param cacheDir 拷贝到的地址
     */
    public static void copyDirectory(String unzipDir, String cacheDir) {
        // Equal strings mean there is nothing to copy. Otherwise files are copied byte for byte
        // into cacheDir and subdirectories by recursion into cacheDir plus the name and a
        // separator. An IOException on one file is logged, and the loop goes on.
        if (unzipDir.equals(cacheDir)) {
            return;
        }
        File[] files = new File(unzipDir).listFiles();
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (File file : files) {
            if (file.isFile()) {
                String inputFile = file.getAbsolutePath();
                String outputFile = StringBuilderHelper.ensureLeadingSlash(cacheDir).
                        append(file.getName()).toString();
                // A file whose target equals its own path is left alone, because opening the
                // output stream would truncate the input.
                if (!inputFile.equals(outputFile)) {
                    FileInputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = new FileInputStream(inputFile);
                        output = new FileOutputStream(outputFile);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = input.read(buffer)) >= 0) {
                            output.write(buffer, 0, len);
                        }
                    } catch (IOException e) {
                        if (LogControl.getConsoleEnabled("log_control_utils")) {
                            Logger.logError(e);
                        }
                    } finally {
                        CommonUtils.flushAndCloseQuietly(input);
                        CommonUtils.flushAndCloseQuietly(output);
                    }
                }
            } else if (file.isDirectory()) {
                copyDirectory(file.getPath(), StringBuilderHelper.ensureLeadingSlash(cacheDir).append
                        (file.getName()).append(File.separator).toString());
            }
        }
    }

    /**
     * 解压zip
     *
     * @param zip       zip文件
     * @param targetDir 解压后文件所在的地址
     * @return true 解压文件成功 , false 解压文件失败
     */
    public static boolean unzip(File zip, File targetDir) {
        // A null, empty or unreadable zip gives false before anything is created. Entries are read
        // in sequence, each name going through getEntryName: directories are created, and files
        // are written under targetDir.
        if (zip == null || zip.length() < 1 || !zip.canRead()) {
            return false;
        }

        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        boolean result = false;
        ZipInputStream zais = null;
        BufferedOutputStream bosTemp = null;
        try {
            zais = new ZipInputStream(new FileInputStream(zip));
            ZipEntry zipEntry;
            byte[] buffer = new byte[8 * 1024];
            int temp = -1;
            while ((zipEntry = zais.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    File dir = new File(targetDir, getEntryName(zipEntry));
                    dir.mkdirs();
                } else {
                    File tempFile = new File(targetDir, getEntryName(zipEntry));
                    // Parents are made first because a file entry may come before, or without, an
                    // entry for its directory.
                    tempFile.getParentFile().mkdirs();
                    // The previous entry's stream is closed before a new one opens, so only one
                    // output file is open at a time; the last one is closed in finally.
                    CommonUtils.flushAndCloseQuietly(bosTemp);
                    bosTemp = new BufferedOutputStream(new FileOutputStream(tempFile));
                    // read returns -1 at the end of the current entry, not the whole zip, so each
                    // file gets only its own bytes.
                    while ((temp = zais.read(buffer, 0, buffer.length)) != -1) {
                        bosTemp.write(buffer, 0, temp);
                    }
                    bosTemp.flush();
                }
            }
            zais.closeEntry();
            // result becomes true only after every entry is processed. Any exception, a rejected
            // name included, leaves it false, with files already written left on disk.
            result = true;
        } catch (Exception e) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError(e);
            }
            result = false;
        } finally {
            CommonUtils.flushAndCloseQuietly(bosTemp);
            CommonUtils.flushAndCloseQuietly(zais);
        }
        return result;
    }

    /***
     * create no media file
     * @param rootDir
     */
    public static void createNoMediaFile(File rootDir) {
        // Creates an empty .nomedia file, which makes the Android media scanner skip the folder,
        // when no regular file of that name exists. If a .nomedia directory is there,
        // createNewFile returns false without an error.
        File noMediaFile = new File(rootDir, ".nomedia");
        if (!noMediaFile.exists() || !noMediaFile.isFile()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                if (LogControl.getConsoleEnabled("log_control_utils")) {
                    Logger.logError(e);
                }
            }
        }
    }
}
