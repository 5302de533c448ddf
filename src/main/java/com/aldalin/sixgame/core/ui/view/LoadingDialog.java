/*
 * Wraps a styled Dialog that shows a spinning image. The constructor inflates the layout at a
 * fixed 100 x 100 dp and makes the dialog non-cancelable. show() creates an instance, applies the
 * caller's cancelable flag, starts the rotation and displays the dialog. dismiss() stops the
 * rotation and closes the dialog.
 */
package com.aldalin.sixgame.core.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldalin.sixgame.R;
import app.ui.resids.CommonUtils;

public class LoadingDialog {

    private Dialog dialog;

    private ImageView loadingView;

    public LoadingDialog(Activity activity) {
        //填充对话框的布局
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_light_weight, null);
        loadingView = (ImageView) inflate.findViewById(R.id.iv_loading);

        //初始化自定义样式dialog
        dialog = new Dialog(activity, R.style.my_progress_dialog_style);
        dialog.setCancelable(false);

        dialog.setContentView(inflate, new FrameLayout.LayoutParams(
                CommonUtils.dipToPx(activity, 100f),
                CommonUtils.dipToPx(activity, 100f)));
    }


    /***
     * 弹出自定义ProgressDialog
     *
     * @param cancelable 是否可取消
     */
    public static LoadingDialog show(Activity activity, boolean cancelable) {
        LoadingDialog loading = new LoadingDialog(activity);
        if (loading.dialog != null) {
            loading.dialog.setCancelable(cancelable);
        }
        View view = loading.loadingView;
        // Pivoting at half the image's own width and height spins it about its centre, at 360
        // degrees per 1000 ms. The rotation is linear and repeats without end until dismiss()
        // clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (view != null) {
            view.startAnimation(rotateAnimation);
        }
        // Showing is skipped for a finishing activity, but the instance is still returned. Calling
        // dismiss() on it then does nothing, because isShowing() is false.
        if (!activity.isFinishing()) {
            loading.dialog.show();
        }

        return loading;
    }

    /**
     * Clearing the animation and closing happen only while the dialog is showing, so repeated
     * calls are harmless.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (loadingView != null) {
                loadingView.clearAnimation();
            }
            dialog.dismiss();
        }

    }
}
