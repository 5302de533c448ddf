/*
 * Shared static helpers for app code. They check the network and SD card, showing a toast and
 * returning false on failure. They find cache and files directories, preferring external storage
 * and falling back to internal storage unless the caller needs the SD card. They kill the app's
 * own processes, zip a log folder, and show toasts. Every toast is shown on the thread of
 * AppContext's handler: directly when the caller is already on that looper, otherwise by posting a
 * Runnable to it.
 */
package com.kwai.chat.components.appbiz.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.kwai.chat.components.appbiz.R;
import app.context.AppContext;
import com.kwai.chat.components.utils.SystemUtils;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.SDcardUtils;
import com.kwai.chat.components.utils.ZipUtils;

import java.io.File;
import java.util.List;

/**
 * 应用类型的公共业务方法工具类
 *
 */
public class AppBizUtils {
  private static final String TAG = "AppBizUtils";

  /**
   * 以Toast方式提示用户无网络
   */
  public static boolean checkHasNetworkAndShowToast() {
    // The network state is returned as is; the toast appears only when it is false.
    boolean hasNetwork = CommonUtils.isNetworkAvailable(AppContext.getContext());
    if (!hasNetwork) {
      AppBizUtils.showToastShort(AppContext.getContext().getResources().getString(R.string.network_unavailable));
    }
    return hasNetwork;
  }

  /**
   * 以Toast方式提示用户sdcard出错信息
   */
  public static boolean checkSDcardAvailableAndShowToast() {
    // The checks run in order and the first failure picks the message. true is returned only when
    // the card is mounted, not busy and not full.
    if (SDcardUtils.isSDCardUnavailable()) {
      AppBizUtils.showToastShort(R.string.sdcard_unmounted);
      return false;
    } else if (SDcardUtils.isSDCardBusy()) {
      AppBizUtils.showToastShort(R.string.sdcard_is_busy);
      return false;
    } else if (SDcardUtils.isSDCardFull()) {
      AppBizUtils.showToastShort(R.string.sdcard_is_full);
      return false;
    }

    return true;
  }

  /**
   * 获取公共的APP Cache目录
   */
  public static File getAppCacheDir(boolean needSdcard) {
    File dir = AppContext.getContext().getExternalCacheDir();
    // External storage is tried first. If it is missing, needSdcard true gives null, while false
    // falls back to the internal cache directory.
    if (dir == null && needSdcard) {
      return null;
    } else if (dir == null) {
      dir = AppContext.getContext().getCacheDir();
    }
    return dir;
  }

  /**
   * 获取公共的APP Cache目录的绝对路径，注意sdcard可能没有
   */
  public static String getAppCacheDirPath(boolean needSdcard) {
    File dir = getAppCacheDir(needSdcard);
    // With needSdcard true and no external storage, dir is null and getAbsolutePath throws
    // NullPointerException, so callers must allow for that case.
    return dir.getAbsolutePath();
  }

  /**
   * 获取公共的APP 文件目录
   */
  public static File getAppFilesDir(boolean needSdcard) {
    File dir = AppContext.getContext().getExternalFilesDir(null);
    if (dir == null && needSdcard) {
      return null;
    } else if (dir == null) {
      dir = AppContext.getContext().getFilesDir();
    }

    return dir;
  }

  /**
   * 获取Sdcard下目录
   */
  public static File getAppSdcardDir(String subDirName) {
    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), subDirName);
    SystemUtils.ensureDirectory(file);
    return file;
  }

  /**
   * 获取公共的APP 文件目录的绝对路径，注意sdcard可能没有
   */
  public static String getAppFilesDirPath(boolean needSdcard) {
    File dir = getAppFilesDir(needSdcard);
    // As with the cache path, a null dir here, when needSdcard is true and there is no external
    // storage, throws on getAbsolutePath.
    return dir.getAbsolutePath();
  }

  /**
   * 结束所有此APP的进程
   */
  public static void killAllProcess() {
    // Other processes are killed first, because killing the current process ends this thread
    // before anything after it could run.
    killAllProcessExcludeCurrentProcess();
    killCurrentProcess();
  }

  /**
   * 结束所有非当前进程的此APP的进程
   */
  public static void killAllProcessExcludeCurrentProcess() {
    ActivityManager am = (ActivityManager) AppContext.getContext().
        getSystemService(Context.ACTIVITY_SERVICE);

    // 获取运行的进程
    List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
    // getRunningAppProcesses can return null; in that case nothing is killed.
    if (list == null) {
      return;
    }

    for (ActivityManager.RunningAppProcessInfo process : list) {
      // 杀死其它进程
      if (process.pid != android.os.Process.myPid()
          && process.processName.startsWith(AppContext.getContext().getPackageName())) {
        android.os.Process.killProcess(process.pid);
      }
    }
  }

  /**
   * 结束当前进程
   */
  public static void killCurrentProcess() {
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /**
   * Toast提示框（短）
   */
  public static void showToastShort(final CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // The calling thread's looper is compared with the handler's. On a match the toast is shown at
    // once; otherwise creating and showing it is posted to the handler's thread.
    if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
      Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
      toast.setText(text);
      toast.show();
    } else {
      AppContext.getHandler().post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
          toast.setText(text);
          toast.show();
        }
      });
    }
  }

  /**
   * Toast提示框
   */
  public static void showToastShort(final int strResId) {
    // This resource-id variant has no empty check, so every id is passed on to Toast.
    if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
      Toast toast = Toast.makeText(AppContext.getContext(), strResId, Toast.LENGTH_SHORT);
      toast.setText(strResId);
      toast.show();
    } else {
      AppContext.getHandler().post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(AppContext.getContext(), strResId, Toast.LENGTH_SHORT);
          toast.setText(strResId);
          toast.show();
        }
      });
    }
  }

  /**
   * Toast提示框（长）
   */
  public static void showToastLong(final CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
      Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG);
      toast.setText(text);
      toast.show();
    } else {
      AppContext.getHandler().post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG);
          toast.setText(text);
          toast.show();
        }
      });
    }
  }

  /**
   * 对内打包相关
   *
   * 将日志目录zip,以便分享
   */
  public static String zipLogs(File logsFolder, File logsZipFileFolder) {
    // Returns "" when no output folder is given or when zipping fails; on success it returns the
    // zip's absolute path.
    if (logsZipFileFolder == null) {
      return "";
    }
    File logsZipFile = new File(logsZipFileFolder, "log.zip");
    // Any old log.zip is deleted first, so the archive is written fresh.
    if (logsZipFile.exists()) {
      logsZipFile.delete();
    }

    boolean isSuccess = ZipUtils.zip(logsFolder, logsZipFile);
    if (isSuccess) {
      return logsZipFile.getAbsolutePath();
    } else {
      return "";
    }
  }

  /**
   * Toast提示框
   */
  public static void showToastLong(final int strResId) {
    // Same thread handling as the short resource-id toast, but with LENGTH_LONG.
    if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
      Toast toast = Toast.makeText(AppContext.getContext(), strResId, Toast.LENGTH_LONG);
      toast.setText(strResId);
      toast.show();
    } else {
      AppContext.getHandler().post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(AppContext.getContext(), strResId, Toast.LENGTH_LONG);
          toast.setText(strResId);
          toast.show();
        }
      });
    }
  }
}
