/*
 * Builds and shows the in-app push toast. show cancels any previous toast, then, in a task posted
 * to the AppContext handler, inflates a custom layout filled from the data and stores the result
 * in sToast. The toast sits at the top, lasts LENGTH_LONG, and has its internal window parameters
 * changed by reflection so its button can take taps. A tap posts an AppPushClickEvent with the
 * button action and cancels the toast.
 */
package com.aldalin.sixgame.core.apppush;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.context.AppContext;
import app.eventbus.EventBusHelper;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import app.log.Logger;
import com.aldalin.sixgame.core.R;
import com.aldalin.sixgame.core.config.app.ResourceConfig;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;

import java.lang.reflect.Field;

/**
 * App内push的弹窗管理器
 */
public class AppPushToastManager {
    /**
     * Last toast created by show; cancel and the next show act on it.
     */
    private static Toast sToast;

    private AppPushToastManager() {
    }

    /**
     * 取消当前显示的Toast
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    /**
     * Returns null only when data is null.
     */
    private static Toast createToast(Context context, final AppPushToastData data) {
        if (data == null) {
            return null;
        }
        final Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_apppush, null);
        BaseImageView iconImage = (BaseImageView) layout.findViewById(R.id.iv_toast_apppush);
        SixgameDraweeView iconDraweeView = (SixgameDraweeView) layout.findViewById(R.id.dv_toast_apppush);
        BaseTextView title = (BaseTextView) layout.findViewById(R.id.tv_toast_apppush_title);
        BaseTextView button = (BaseTextView) layout.findViewById(R.id.btn_toast_apppush);

        // With neither an icon id nor a URL, both icon views keep the visibility set in the
        // layout.
        if (data.getIconId() != null) { //优先显示资源ICON
            iconImage.setImageDrawable(context.getResources().getDrawable(data.getIconId()));
            iconImage.setVisibility(View.VISIBLE);
            iconDraweeView.setVisibility(View.GONE);
        } else if (data.getIconUrl() != null) {
            iconDraweeView.setImageUrl(ResourceConfig.getUrl(data.getIconUrl()));
            iconImage.setVisibility(View.GONE);
            iconDraweeView.setVisibility(View.VISIBLE);
        }
        title.setText(data.getTitle());
        button.setText(data.getBtnText());
        // A click posts the event with the data's action, then hides this toast.
        button.setOnClickListener(v -> {
            EventBusHelper.post(new AppPushClickEvent(1, data.getBtnAction()));
            if (toast != null) {
                toast.cancel();
            }

        });

        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        setClickable(toast);

        return toast;
    }

    /**
     * Looks only at fields declared on the object's runtime class itself; a missing field throws
     * NoSuchFieldException, which setClickable catches.
     */
    private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Class<?> cls = object.getClass();
        Field field = cls.getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }

    public static AppPushToastManager getInstance() {
        return Host.instance;
    }

    /**
     * 通过反射修改Toast的窗口参数，使其可以响应点击
     */
    private static void setClickable(final Toast toast) {
        try {
            // mTN and mParams are private Toast internals; if either is absent, the exception is
            // logged and the toast keeps its default window parameters.
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.MessageToast;
                    // Assigning the flags replaces the defaults, leaving only keep-screen-on and
                    // not-focusable, so the window accepts touches without taking focus.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams
                            .FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @UiThread
    public void show(final AppPushToastData data) {
        if (data == null) {
            return;
        }
        // Cancelling before posting hides the old toast even while the new one still waits in the
        // handler queue.
        if (sToast != null) {
            sToast.cancel();
        }
        Context context = AppContext.getApplication();
        // The views are built inside the posted task, on the AppContext handler's thread, and
        // sToast is replaced there.
        AppContext.getHandler().post(() -> {
            sToast = createToast(context, data);
            if (sToast != null) {
                sToast.show();
            }
        });
    }

    /**
     * Holder class whose loading on the first getInstance call creates the instance.
     */
    static class Host {
        static AppPushToastManager instance = new AppPushToastManager();

        private Host() {
        }
    }
}
