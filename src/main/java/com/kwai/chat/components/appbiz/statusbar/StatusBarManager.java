/*
 * Controls the status bar's translucency, background color and whether its text and icons are
 * dark. The ROM type is detected once and cached, so later calls reuse it. Dark mode always
 * applies the standard API 23 light-status-bar flag, then on MIUI or Flyme also sets a vendor flag
 * through reflection. The coloring methods make the status bar translucent and then tint it with
 * StatusBarPlaceholder. Their own comments expect enableTranslucentStatus to be checked before
 * they are called.
 */
package com.kwai.chat.components.appbiz.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.statusbar.StatusBarPlaceholder;
import com.kwai.chat.components.utils.SystemUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏管理类
 */
public class StatusBarManager {

  /**
   * rom的类型：非法类型
   */
  private static final int ROM_TYPE_UNKNOWN = -1;
  /**
   * rom的类型：没处理（旧系统）
   */
  private static final int ROM_TYPE_NONE = 0;
  /**
   * rom的类型：Android正常风格（6.0）
   */
  private static final int ROM_TYPE_M = 1;
  /**
   * rom的类型：小米风格
   */
  private static final int ROM_TYPE_MIUI = 2;
  /**
   * rom的类型：魅族风格
   */
  private static final int ROM_TYPE_FLYME = 3;

  /**
   * Holds ROM_TYPE_UNKNOWN (-1) until checkRomType first runs, then stays fixed for the life of
   * the process.
   */
  private static int sRomType = ROM_TYPE_UNKNOWN;

  private static void checkRomType() {
    if (sRomType == ROM_TYPE_UNKNOWN) {
      // MIUI and Flyme are tested before the SDK level, so a MIUI device on API 23 or later is
      // classed as MIUI, not M.
      if (SystemUtils.isRom("MIUI")) {
        sRomType = ROM_TYPE_MIUI;
      } else if (SystemUtils.isRom("FLYME")) {
        sRomType = ROM_TYPE_FLYME;
      } else {
        if (Build.VERSION.SDK_INT >= 23) {
          sRomType = ROM_TYPE_M;
        } else {
          sRomType = ROM_TYPE_NONE;
        }
      }
    }
  }

  /**
   * 当前ROM是否支持半透明状态栏
   */
  public static boolean enableTranslucentStatus() {
    //6.0以上、小米、魅族
    checkRomType();
    // Only 1 through 3 (M, MIUI, FLYME) count as supported; NONE (0) returns false. checkRomType
    // always assigns a type, so UNKNOWN never reaches this test.
    return sRomType >= ROM_TYPE_M && sRomType <= ROM_TYPE_FLYME;
  }

  /**
   * Flyme OS 状态栏文字颜色设置方式
   */
  private static boolean setFlymeStatusBarDarkMode(Activity activity, boolean dark) {
    boolean result = false;
    if (activity != null) {
      try {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class
            .getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        // The flag constant is a static field, so it is read with a null instance to get the bit
        // mask.
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        // Only the dark-icon bit is set or cleared; every other bit in meizuFlags is kept.
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        activity.getWindow().setAttributes(lp);
        // If either field is missing, as on ROMs that are not Flyme, reflection throws, the catch
        // swallows it and the method returns false.
        result = true;
      } catch (Exception e) {
      }
    }
    return result;
  }


  /**
   * Android 6.0及以上的设置
   */
  public static boolean setMStatusBarDarkMode(Activity activity, boolean dark) {
    // Below API 23 nothing changes and the method returns false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = activity.getWindow();
      // The light-status-bar flag only takes effect when the window draws the system bar
      // backgrounds.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      if (dark) {
        // setSystemUiVisibility replaces all visibility flags. Dark leaves only LIGHT_STATUS_BAR
        // set, and light resets them to VISIBLE (0).
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      } else {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * 小米MIUI
   */
  private static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
    boolean result = false;
    Class clazz = activity.getWindow().getClass();
    try {
      Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
      int darkModeFlag = field.getInt(layoutParams);
      Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
      // setExtraFlags(value, mask) takes darkModeFlag as the mask, so only that bit changes. It is
      // set when dark and cleared, by passing 0, when not.
      extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
      result = true;
    } catch (Exception e) {
    }

    return result;
  }

  /**
   * 设置状态栏字体的黑暗模式
   *
   * @param activity 状态栏所在Activity
   * @param dark     是否为黑暗模式（黑暗模式为黑字）
   */
  public static void setStatusBarDarkMode(Activity activity, boolean dark) {
    checkRomType();

    // The standard call runs on every ROM first, so on MIUI or Flyme with API 23 or later both the
    // standard and the vendor flags are applied.
    setMStatusBarDarkMode(activity, dark);

    if (sRomType == ROM_TYPE_MIUI) {
      //小米
      setMiuiStatusBarDarkMode(activity, dark);
    } else if (sRomType == ROM_TYPE_FLYME) {
      //魅族
      setFlymeStatusBarDarkMode(activity, dark);
    }
  }

  /**
   * 设置通知栏背景
   * （调用该方法前务必调用{@link #enableTranslucentStatus()}判断是否支持）
   */
  public static void setStatusBarWithColor(Activity activity, int colorRes) {
    // The translucent flag is set before StatusBarPlaceholder paints the tint color into the
    // status bar area.
    StatusBarManager.setTranslucentStatus(activity, true);

    //渲染状态栏颜色
    StatusBarPlaceholder tintManager = new StatusBarPlaceholder(activity);
    tintManager.setStatusBarTintEnabled(true);
    tintManager.setTintColor(activity.getResources().getColor(colorRes));
  }


  /**
   * 设置通知栏背景且维持状态栏上面文字的黑暗或者白色模式
   * <p>
   * （调用该方法前务必调用{@link #enableTranslucentStatus()}判断是否支持）
   */
  public static void setStatusBarWithColorAndDarkMode(Activity activity, int colorRes,
                                                      boolean dark) {
    // sRomType is read below, so it must be resolved first; otherwise a first call would still see
    // UNKNOWN and skip both vendor branches.
    checkRomType();

    StatusBarManager.setTranslucentStatus(activity, true);

    //渲染状态栏颜色
    StatusBarPlaceholder tintManager = new StatusBarPlaceholder(activity);
    tintManager.setStatusBarTintEnabled(true);
    // Unlike setStatusBarWithColor, this also turns on the navigation bar tint.
    tintManager.setNavigationBarTintEnabled(true);
    tintManager.setTintColor(activity.getResources().getColor(colorRes));

    //新方式：Android6.0以上
    StatusBarManager.setMStatusBarDarkMode(activity, dark);

    if (sRomType == ROM_TYPE_MIUI) {
      //小米
      StatusBarManager.setMiuiStatusBarDarkMode(activity, dark);
    } else if (sRomType == ROM_TYPE_FLYME) {
      //魅族
      StatusBarManager.setFlymeStatusBarDarkMode(activity, dark);
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static void setTranslucentStatus(Activity activity, boolean on) {
    Window win = activity.getWindow();
    WindowManager.LayoutParams winParams = win.getAttributes();
    // Translucent status and hardware acceleration are set or cleared together as one mask;
    // clearing also removes hardware acceleration.
    final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
    if (on) {
      winParams.flags |= bits;
    } else {
      winParams.flags &= ~bits;
    }
    win.setAttributes(winParams);
  }

  /**
   * enable情况下才处理
   */
  public static void setTranslucentStatusOnEnable(Activity activity) {
    // Applies translucency only for ROM types M, MIUI and FLYME.
    if (StatusBarManager.enableTranslucentStatus()) {
      setTranslucentStatus(activity, true);
    }
  }
}
