/*
 * Builds and shows a notification toast at the top of the screen, with an optional icon and a bold
 * title. At most one such toast is kept in the static field, so each new show call cancels the
 * previous one. show is the entry point. It creates the view through createToast, which calls
 * setClickable to rewrite the toast's internal window layout parameters by reflection before the
 * toast appears.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContext;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import app.log.Logger;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.game.R;

import java.lang.reflect.Field;

/**
 * 定制便于点击效果的信息通知Toast
 *
 */
public class GameAppPushToast {

    /**
     * Holds the last toast shown. It is cancelled and replaced on each show call that has content.
     */
    private static Toast sToast;

    private static Toast createToast(Context context, String iconUrl,
                                     String content) {
        // The toast is built on the application context, so it is not tied to the caller's
        // Activity.
        Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.toast_apppush, null);
        SixgameDraweeView icon = (SixgameDraweeView) v
                .findViewById(R.id.dv_toast_apppush);

        // With a null or empty URL, the drawee keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setImageURI(iconUrl);
        }

        TextView tv = (BaseTextView) v.findViewById(R.id.tv_toast_apppush_title);
        tv.setText(content);
        TextPaint paint = tv.getPaint();
        paint.setFakeBoldText(true);

        View btn = v.findViewById(R.id.btn_toast_apppush);
        // The layout's button is hidden, so only the icon and the title appear.
        btn.setVisibility(View.GONE);

        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        setClickable(toast);
        return toast;
    }

    private static Object getField(Object target, String name)
            throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField throws NoSuchFieldException when the field is absent. setClickable
        // catches that exception and leaves the toast with its default window parameters.
        Field field = target.getClass().getDeclaredField(name);
        if (field != null) {
            field.setAccessible(true);
            return field.get(target);
        } else {
            return null;
        }

    }

    private static void setClickable(Toast toast) {
        try {
            // Reaches the toast's internal mTN object and its mParams window layout parameters.
            // Any reflection failure is logged, and the toast still shows unchanged.
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    //设置一个默认的toast动画
                    params.windowAnimations = R.style.MessageToast;
                    //设置Flag，实现Touch事件传递Window下一层 flag:
                    //FLAG_NOT_FOCUSABLE					0x00000008
                    //FLAG_KEEP_SCREEN_ON					0x00000080
                    params.flags = 136;
                    //定制布局，全屏幕宽度，高度填充内容
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static void show(String iconUrl, String content) {
        // Null or empty content shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = createToast(AppContext.getApplication(), iconUrl, content);
        if (sToast != null) {
            sToast.show();
        }
    }
}
