/*
 * Detects soft-keyboard visibility and height with an invisible window added over an activity. The
 * window is zero pixels wide and full height, so the window manager resizes it when the keyboard
 * appears or goes away. onSizeChanged turns each height change into a KeyboardListener callback
 * and stores a plausible keyboard height in preferences. A static block computes, once per
 * process, the screen height minus the status bar and whether a navigation bar is present and how
 * tall it is. Callers construct the view with an activity, call setListener, then attach to start
 * monitoring and detach to stop.
 */
package com.kwai.chat.components.commonview.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.context.AppContext;
import app.log.LogControl;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.kwai.chat.components.utils.SystemUtils;
import com.aldalin.sixgame.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SoftKeyboardMonitorView extends View {

    /**
     * Real screen height minus the status bar height, set once in the static block and shared by
     * every instance.
     */
    private static int sExcludeStatusBarWindownHeight;

    /**
     * -1 means not yet loaded; the first constructor replaces it with the stored value, or 0 if
     * none is stored.
     */
    private static int sSoftKeyboardHeight = -1;

    private static final String PREF_S_KEY_KEBOARD_HEIGHT = "pref_s_key_keboard_height";

    private boolean mKeyboardWatching = true;

    private WindowManager mWindowManager;
    private Activity mActivity;

    private KeyboardListener mListener;

    /**
     * Size of the previous handled height change, used to tell a partial regrowth from the
     * keyboard closing.
     */
    private int mLastDeltaHeight = 0;

    /**
     * first is whether the device shows a navigation bar, second is that bar's height in pixels.
     */
    private static Pair<Boolean, Integer> navigationBarInfo;

    static {
        int screenHeight = SystemUtils.getRealScreenHeight(AppContext.getContext());
        int statusBarHeight = 0;
        Context context = AppContext.getContext();
        try {
            // Reads the status bar dimension id by reflection from the platform's internal R
            // class. On any failure statusBarHeight stays 0, so the whole screen height counts as
            // window height.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            if (LogControl.getConsoleEnabled("log_control_utils")) {
                Logger.logError("get status bar height fail", e);
            }
        }
        sExcludeStatusBarWindownHeight = screenHeight - statusBarHeight;

        // 是否有虚拟键(navigation bar)
        Boolean isShown;
        Context mContext = AppContext.getContext();
        Resources resources = mContext.getResources();
        // getIdentifier returns 0 when the resource is absent; the else branch then assumes a
        // navigation bar exists whenever there is no hardware menu key.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        if (id != 0) {
            isShown =(resources.getBoolean(id));
            String navBarOverride = null;
            // 系统属性 qemu.hw.mainkeys 可覆盖是否显示虚拟键
            try {
                Method m = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {

            }
            // "1" forces the bar hidden and "0" forces it shown; null or any other value keeps the
            // config value.
            if("1".equals(navBarOverride)){
                isShown = false;
            } else if ("0".equals(navBarOverride)) {
                isShown = true;
            }
        } else {
            isShown = !ViewConfiguration.get(mContext).hasPermanentMenuKey();
        }

        Context appContext = AppContext.getContext();
        Resources appResources = appContext.getResources();
        int navigationBarHeightId = appResources.getIdentifier("navigation_bar_height", "dimen", "android");
        Integer navigationBarHeight = appResources.getDimensionPixelSize(navigationBarHeightId);
        navigationBarInfo = new Pair<Boolean, Integer>(isShown, navigationBarHeight);
    }

    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible, int height);
    }

    /**
     * 虚拟键盘的高度有最小值 keyboard_min_height
     */
    private static int sMinKeyboardHeight =
            AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_min_height);




    /**
     * 虚拟键盘的默认高度 keyboard_default_height
     */
    private static int sDefaultKeyboardHeight =
            AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.keyboard_default_height);

    public SoftKeyboardMonitorView(Activity activity) {
        super(activity);
        mActivity = activity;
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // Zero width keeps the window invisible, while MATCH_PARENT height makes it follow the
        // space the keyboard leaves free.
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.width = 0;
        mLayoutParams.x = 0;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window takes neither focus nor touches, and with FLAG_ALT_FOCUSABLE_IM it is still
        // placed relative to the input method.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        mLayoutParams.format = PixelFormat.TRANSPARENT;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Only the first instance in the process reads the preference; later instances reuse the
        // static value.
        if (sSoftKeyboardHeight == -1) {
            sSoftKeyboardHeight = PreferenceManager.getDefaultSharedPreferences(mActivity).getInt(PREF_S_KEY_KEBOARD_HEIGHT, 0);
        }
    }

    private WindowManager.LayoutParams mLayoutParams;

    public void attach() {
        if (LogControl.getTraceEnabled("log_control_common_view")) {
            Logger.logDebug("SoftKeyboardMonitorView attach()");
        }
        try {
            // Removing first lets attach be called again without adding the view twice; the
            // exception thrown when it was not yet added is ignored.
            mWindowManager.removeViewImmediate(this);
        } catch (Exception e) {
        }
        mWindowManager.addView(this, mLayoutParams);
    }

    public void detach() {
        if (LogControl.getTraceEnabled("log_control_common_view")) {
            Logger.logDebug("SoftKeyboardMonitorView detach()");
        }
        try {
            // Errors from removing a view that is not attached are ignored, so detach can be
            // called more than once.
            mWindowManager.removeViewImmediate(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Activity activity = mActivity;
        // 是否有虚拟键(navigation bar)
        boolean isNavigationBarShown = false;

        // getRealSize  as known as  getRawWidth/Height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point(), realSize = new Point();
        display.getSize(outSize);
        display.getRealSize(realSize);
        // The usable display height is shorter than the real height while a navigation bar takes
        // up space.
        isNavigationBarShown = realSize.y != outSize.y;

        if (LogControl.getTraceEnabled("log_control_common_view")) {
            Logger.logDebug("SoftKeyboardMonitorView onSizeChanged, h=" + h + ", oldh=" + oldh + ", isCare=" + mKeyboardWatching
                + ", sSoftKeyboardHeight=" + sSoftKeyboardHeight + "," + "mLastDeltaHeight=" + mLastDeltaHeight + ", sExcludeStatusBarWindownHeight=" + sExcludeStatusBarWindownHeight
                + ", isNavigationBarShown=" + isNavigationBarShown + ", navigationBarHeight=" + navigationBarInfo.second);
        }

        // Example: screen 2340 and status bar 80 give 2260; with a 126-pixel navigation bar shown,
        // 2134 is left.
        int windowAvailableHeight = isNavigationBarShown && navigationBarInfo.first ? sExcludeStatusBarWindownHeight - navigationBarInfo.second : sExcludeStatusBarWindownHeight;

        // oldh is 0 on the first layout, so the initial sizing is never reported as a keyboard
        // change.
        if (mKeyboardWatching && oldh > 0) {
            int deltaHeight = Math.abs(h - oldh);

            // A change exactly equal to the navigation bar's height is treated as that bar
            // toggling. This returns before mLastDeltaHeight is updated.
            if (navigationBarInfo.first && deltaHeight == navigationBarInfo.second) {
                if (LogControl.getTraceEnabled("log_control_common_view")) {
                    Logger.logDebug("SoftKeyboardMonitorView onSizeChanged navigation bar changed, ignore.");
                }
                return;
            }

            int changeHeight = deltaHeight;
            // The keyboard height is the available height minus the current height. Example: 2134
            // - 1300 = 834. If no positive available height is known, the raw change is used.
            if (windowAvailableHeight > 0) {
                changeHeight = windowAvailableHeight - h;
            }

            if (LogControl.getTraceEnabled("log_control_common_view")) {
                Logger.logDebug("SoftKeyboardMonitorView windowAvailableHeight=" + windowAvailableHeight
                        + ", changeHeight=" + changeHeight);
            }

            // A shorter window means the keyboard has opened or grown.
            if (h < oldh) {
                if (mListener != null) {
                    mListener.onKeyboardVisibilityChanged(true, changeHeight);
                    if (LogControl.getTraceEnabled("log_control_common_view")) {
                        Logger.logDebug("SoftKeyboardMonitorView h < oldh maybe secondChange. isVisible " + changeHeight);
                    }
                }
            } else if (h > oldh) {
                if (mListener != null) {
                    // Growth smaller than the previous change counts as the keyboard staying open
                    // at a smaller height. Example: the window shrank by 834, then grows by 100;
                    // 100 < 834, so it is reported visible with the recomputed height.
                    if (deltaHeight < mLastDeltaHeight) {
                        mListener.onKeyboardVisibilityChanged(true, changeHeight);
                        if (LogControl.getTraceEnabled("log_control_common_view")) {
                            Logger.logDebug("SoftKeyboardMonitorViewh > oldh maybe secondChange. isNotVisible " + changeHeight);
                        }
                    } else {
                        // Growth at least as large as the previous change is reported as the
                        // keyboard closing, with height 0.
                        mListener.onKeyboardVisibilityChanged(false, 0);

                        if (LogControl.getTraceEnabled("log_control_common_view")) {
                            Logger.logDebug("SoftKeyboardMonitorViewh > oldh isNotVisible, is 0");
                        }
                    }
                }
            }
            // A height is stored only if it exceeds the minimum, differs from the stored value,
            // and lies within 50dp of the default height (this last test is skipped when the
            // minimum is not positive). Example: default 800 px at density 3 gives a 150 px
            // margin, so only 650 to 950 is stored.
            if (changeHeight > sMinKeyboardHeight && changeHeight != sSoftKeyboardHeight
                        && (sMinKeyboardHeight <= 0 || Math.abs(changeHeight - sDefaultKeyboardHeight) <= CommonUtils.dpToPx(AppContext.getContext(), 50))) {
                sSoftKeyboardHeight = changeHeight;
                CommonUtils.putIntPreference(AppContext.getContext(), PREF_S_KEY_KEBOARD_HEIGHT, sSoftKeyboardHeight);
            }
            // Recorded after every handled change, including those with no listener, so the next
            // regrowth is compared against it.
            mLastDeltaHeight = deltaHeight;
        }
    }

    /**
     * The listener may be null; size changes are then still tracked, but no callbacks are made.
     */
    public void setListener(KeyboardListener listener) {
        mListener = listener;
    }
}
