/*
 * Shows toasts on the app handler's thread. Each show method builds the toast directly when
 * already on that handler's looper, and otherwise posts a small Runnable that does the same there.
 * checkNetwork shows a short network-unavailable message when the check fails. The two file
 * helpers resolve cache and external storage paths.
 */
package app.toast;

import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldalin.sixgame.R;

import java.io.File;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.utils.SystemUtils;

public class ToastUtils {
    public static void showLongText(CharSequence text) {
        // Null or empty text shows nothing; the resource variants have no such check.
        if (!TextUtils.isEmpty(text)) {
            if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
                Toast t = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG);
                t.setText(text);
                t.show();
                return;
            }
            AppContext.getHandler().post(new LongTextToastTask(text));
        }
    }

    public static void showShortText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
                Toast t = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
                t.setText(text);
                t.show();
                return;
            }
            AppContext.getHandler().post(new ShortTextToastTask(text));
        }
    }

    public static void showLongRes(int resId) {
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            Toast t = Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_LONG);
            t.setText(resId);
            t.show();
            return;
        }
        AppContext.getHandler().post(new LongResToastTask(resId));
    }

    public static void showShortRes(int resId) {
        if (Looper.myLooper() == AppContext.getHandler().getLooper()) {
            Toast t = Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
            t.setText(resId);
            t.show();
            return;
        }
        AppContext.getHandler().post(new ShortResToastTask(resId));
    }

    /**
     * Returns the availability result unchanged; the toast is shown only when it is false. This
     * can be called from any thread, since showShortText posts when needed.
     */
    public static boolean checkNetwork() {
        boolean result = CommonUtils.isNetworkAvailable(AppContext.getContext());
        if (!result) {
            showShortText(AppContext.getContext().getResources().getString(R.string.network_unavailable));
        }
        return result;
    }

    /**
     * Prefers the external cache dir and falls back to the internal cache only when the external
     * one is null and externalCache is false. With externalCache true, a missing external cache
     * leaves cacheFileDir null.
     */
    public static String getCacheDirPath(boolean externalCache) {
        File cacheFileDir = AppContext.getContext().getExternalCacheDir();
        if (cacheFileDir == null && !externalCache) {
            cacheFileDir = AppContext.getContext().getCacheDir();
        }
        return cacheFileDir.getAbsolutePath();
    }

    public static File getExternalFile(String fileName) {
        // Joins fileName to the external storage root, e.g. "logs/a.txt" becomes
        // <root>/logs/a.txt, and the result goes to SystemUtils.ensureDirectory before it is
        // returned.
        File fullFilePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
        SystemUtils.ensureDirectory(fullFilePath);
        return fullFilePath;
    }
}
