/*
 * A small modal spinner in its own 100 dp square Dialog, driven by an infinitely repeating
 * rotation on a single image. The static show() builds an instance, sets cancellability, starts
 * the rotation and shows the window unless the activity is finishing. The instance methods forward
 * to the wrapped Dialog, and dismiss() stops the rotation before removing the window.
 */
package com.aldalin.sixgame.core.ui.view;

import app.ui.resids.CommonUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldalin.sixgame.core.R;

public class LightWeightLoadingDialog {

    private ImageView ivLoading;
    private Dialog loadingDialog;

    private static void cancelAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * show
     * @return 关闭对象，用于单个场景需求
     */
    public static LightWeightLoadingDialog show(Activity activity, boolean cancellable) {
        // The instance is returned even when the activity is finishing and nothing was shown, so
        // callers can always call dismiss() on it.
        final LightWeightLoadingDialog lightWeightLoadingDialog = new LightWeightLoadingDialog(activity);
        lightWeightLoadingDialog.setCancelable(cancellable);
        // 启动加载动画
        startAnimation(lightWeightLoadingDialog.ivLoading);

        if (!activity.isFinishing()) {
            lightWeightLoadingDialog.loadingDialog.show();
        }
        return lightWeightLoadingDialog;

    }


    /**
     * Not cancelable by default; the static show() then sets the value it was given. Inflating
     * with a null parent means the 100×100 dp size comes only from the LayoutParams passed to
     * setContentView.
     */
    public LightWeightLoadingDialog(Activity activity) {
        // init
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_light_weight,null);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        loadingDialog = new Dialog(activity, R.style.my_progress_dialog_style);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view,// 设置布局
                new FrameLayout.LayoutParams(CommonUtils.dpToPx(activity, 100), CommonUtils.dpToPx(activity, 100)));

    }
    private static void startAnimation(View view) {
        // Rotates about the view's own centre, one full turn per second at constant speed, with no
        // end.
        Animation operatingAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setDuration(1000);
        operatingAnim.setFillAfter(true);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setRepeatMode(Animation.RESTART); //动画重复模式
        operatingAnim.setRepeatCount(Animation.INFINITE); //动画重复次数无限次
        if (view != null) {
            view.startAnimation(operatingAnim);
        }
    }

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        // Repeated calls are harmless, and a hidden dialog is still removed. The spin is stopped
        // before the window goes.
        if (loadingDialog != null) {
            if (ivLoading != null) {
                ivLoading.clearAnimation();
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * Always non-null here, because the constructor creates the Dialog.
     */
    public Window getWindow() {
        return loadingDialog.getWindow();
    }

    /**
     * Hiding keeps the rotation set on the image, unlike dismiss().
     */
    public void hide() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    public void setCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(canceled);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(listener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(listener);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (loadingDialog != null) {
            loadingDialog.setOnKeyListener(listener);
        }
    }

    /**
     * Only shows the window and does not start the rotation; the static show() is the path that
     * starts it.
     */
    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
