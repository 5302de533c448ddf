/*
 * Sets status bar translucency, tint color and icon darkness for an activity, branching on a ROM
 * type that is detected once and cached in a static field. setTranslucentStatusBar,
 * setStatusBarDarkMode and setStatusBarColor call detectRomType before reading that type. For dark
 * icons, the stock Android M flag is applied first, then ROM types 2 and 3 add a reflective
 * vendor-specific call. setStatusBarColor makes the bar translucent before tinting it through a
 * StatusBarPlaceholder.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.chat.components.utils.SystemUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * -1 means undetected; detectRomType sets 2, 3 or 4 for the "MIUI", "FLYME" or "EMUI" checks,
     * 1 for other devices on API 23+, and 0 otherwise.
     */
    private static int romType = -1;

    public static void setTranslucentStatusBar(Activity activity) {
        detectRomType();
        // Types 1 to 4 are made translucent; type 0, a device below API 23 matching none of the
        // ROM checks, is left unchanged.
        if (romType >= 1 && romType <= 4) {
            setStatusBarTranslucent(activity, true);
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        detectRomType();
        // On API 23+ the stock flag is applied whatever the ROM, and the boolean results of the
        // vendor methods are ignored.
        setAndroidMDarkMode(activity, darkMode);
        if (romType == 2) {
            setMiuiDarkMode(activity, darkMode);
        } else if (romType == 3) {
            setMeizuDarkIcon(activity, darkMode);
        }
    }

    @TargetApi(19)
    public static void setStatusBarTranslucent(Activity activity, boolean makeTranslucent) {
        Window window = activity.getWindow();
        // The window draws its own bar background and the status bar color becomes transparent;
        // FLAG_TRANSLUCENT_STATUS must be cleared for that color to show.
        if (makeTranslucent && Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            if (makeTranslucent) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags &= ~(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            win.setAttributes(winParams);
        }
    }

    /**
     * Sets or clears the bit read from the static "MEIZU_FLAG_DARK_STATUS_BAR_ICON" field inside
     * the "meizuFlags" field of the window's layout params; returns false if either field is
     * absent or any reflection step throws.
     */
    private static boolean setMeizuDarkIcon(Activity activity, boolean darkIcon) {
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // Changing the field only alters the LayoutParams object; setAttributes is what
                // applies it to the window.
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Calls the window's setExtraFlags(value, mask) with the looked-up flag as mask, so a value of
     * 0 clears it and the flag itself sets it; any missing class, field or method returns false.
     */
    private static boolean setMiuiDarkMode(Activity activity, boolean darkMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int filterFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            method.invoke(activity.getWindow(), darkMode ? filterFlag : 0, filterFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * colorRes is a color resource id resolved through the activity's resources, not a color
     * value.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkMode) {
        detectRomType();
        setStatusBarTranslucent(activity, true);
        StatusBarPlaceholder placeholder = new StatusBarPlaceholder(activity);
        placeholder.setStatusBarTintEnabled(true);
        placeholder.setNavigationBarTintEnabled(true);
        placeholder.setTintColor(activity.getResources().getColor(colorRes));
        setAndroidMDarkMode(activity, darkMode);
        if (romType == 2) {
            setMiuiDarkMode(activity, darkMode);
        } else if (romType == 3) {
            setMeizuDarkIcon(activity, darkMode);
        }

    }

    /**
     * Below API 23 this returns false and changes nothing. Both branches replace the decor view's
     * entire system UI visibility value, clearing other visibility flags set earlier.
     */
    public static boolean setAndroidMDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (darkMode) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        return true;
    }

    /**
     * Runs only while romType is -1, so the first result is kept for the process; the ROM checks
     * take priority over API level, e.g. an "EMUI" match on API 23 gets 4, not 1.
     */
    private static void detectRomType() {
        if (romType == -1) {
            if (SystemUtils.isRom("MIUI")) {
                romType = 2;
            } else if (SystemUtils.isRom("FLYME")) {
                romType = 3;
            } else if (SystemUtils.isRom("EMUI")) {
                romType = 4;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                romType = 1;
            } else {
                romType = 0;
            }
        }
    }
}
