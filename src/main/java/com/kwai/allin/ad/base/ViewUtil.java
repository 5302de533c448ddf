package com.kwai.allin.ad.base;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measures for sizing ads.
 */
public class ViewUtil {
    /**
     * The full screen size in pixels, system bars included.
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        }
        return size;
    }
}
