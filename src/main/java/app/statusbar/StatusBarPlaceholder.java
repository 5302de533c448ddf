package app.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar (and, when enabled, navigation bar) by adding a
 * plain view of the bar's height to the window's decor view.
 */
public class StatusBarPlaceholder {
    private final View statusBarView;
    private final View navigationBarView;
    private boolean statusBarTintEnabled;
    private boolean navigationBarTintEnabled;

    public StatusBarPlaceholder(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDimension(activity.getResources(), "status_bar_height"));
        statusParams.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(statusParams);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);

        navigationBarView = new View(activity);
        FrameLayout.LayoutParams navigationParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getDimension(activity.getResources(), "navigation_bar_height"));
        navigationParams.gravity = Gravity.BOTTOM;
        navigationBarView.setLayoutParams(navigationParams);
        navigationBarView.setVisibility(View.GONE);
        decorView.addView(navigationBarView);
    }

    private static int getDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTintEnabled = enabled;
        navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        if (statusBarTintEnabled) {
            statusBarView.setBackgroundColor(color);
        }
        if (navigationBarTintEnabled) {
            navigationBarView.setBackgroundColor(color);
        }
    }
}
