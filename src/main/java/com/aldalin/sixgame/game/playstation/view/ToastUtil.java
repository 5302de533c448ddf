/*
 * Shows an app-wide toast pinned to the top of the screen, built from the push toast layout with
 * an optional image and a bold title. Each call cancels the toast held in currentToast before
 * showing its own, so this class keeps at most one such toast on screen. Reflection on the toast's
 * private fields then widens and restyles its window.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.context.AppContext;
import app.log.Logger;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;

import java.lang.reflect.Field;

public class ToastUtil
{
    private static Toast currentToast;

    public static void show(String imgUrl, String text)
    {
        // Null or empty text shows nothing and leaves any current toast as it is.
        if (TextUtils.isEmpty(text))
        {
            return;
        }
        if (currentToast != null)
        {
            currentToast.cancel();
        }
        Context context = AppContext.getApplication();
        Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_apppush, null);
        SixgameDraweeView imageView = v.findViewById(R.id.dv_toast_apppush);
        // Without an image URL, the drawee keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(imgUrl))
        {
            imageView.setImageUrl(imgUrl);
        }
        BaseTextView title = (BaseTextView) v.findViewById(R.id.tv_toast_apppush_title);
        title.setText(text);
        title.getPaint().setFakeBoldText(true);

        // The layout's button is hidden, leaving only the image and title visible.
        v.findViewById(R.id.btn_toast_apppush).setVisibility(View.GONE);
        toast.setGravity(Gravity.TOP, 0, 0);//设置toast位置
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        try
        {
            // Adjust the toast window's layout params through reflection
            Object mTN = getPrivateField(toast, "mTN");
            // mTN and mParams are private fields of the platform Toast. When present, the window
            // gets full width, wrap-content height, the MessageToast animation, and the flags to
            // keep the screen on without taking focus; assigning flags replaces the earlier ones
            // rather than adding to them.
            if (mTN != null)
            {
                Object mParams = getPrivateField(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams)
                {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.MessageToast;
                    params.flags =
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        }
        catch (Exception e)
        {
            // If a field is absent or inaccessible, the exception is logged and the toast is still
            // shown with its default window parameters.
            Logger.logError(e);
        }
        currentToast = toast;
        if (currentToast != null)
        {
            currentToast.show();
        }

    }

    private static Object getPrivateField(Object obj, String fieldName)
            throws IllegalAccessException, NoSuchFieldException
    {
        // getDeclaredField searches only the object's own class, not its superclasses, and throws
        // NoSuchFieldException when the field is missing.
        Field field = obj.getClass().getDeclaredField(fieldName);
        if (field != null)
        {
            field.setAccessible(true);
            return field.get(obj);
        }
        return null;
    }
}
