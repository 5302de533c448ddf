/*
 * Wraps a platform Dialog showing a looping Lottie animation and a tip text, used as a blocking
 * loading indicator. Instances are normally made through createAndShow, which builds and shows the
 * dialog; setTipText and setDialogCancelable update a live dialog, and dismiss stops the animation
 * and closes it.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldalin.sixgame.R;

public class LoadingDialog {
    private Dialog dialog;
    private LottieAnimationView animationView;
    private TextView tipTextView;

    /**
     * Builds a non-cancelable dialog with the animation already playing, but does not show it.
     */
    public LoadingDialog(Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_progress, null);
        animationView = inflate.findViewById(R.id.lottie_loading);
        tipTextView = inflate.findViewById(R.id.tipTextView);
        dialog = new Dialog(activity, R.style.my_progress_dialog_style);
        dialog.setCancelable(false);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animationView.setImageAssetsFolder("lottie/images");
        animationView.setAnimation("lottie/loading_game.json");
        animationView.loop(true);
        animationView.playAnimation();
    }

    /**
     * 创建并显示 loading 弹窗
     * @param activity
     * @param msg
     * @param cancelable
     * @return LoadingDialog
     */
    public static LoadingDialog createAndShow(Activity activity, CharSequence msg, boolean cancelable) {
        // Builds a fresh view and dialog and assigns them over the ones the constructor made; only
        // these new ones are configured and shown.
        LoadingDialog loadingDialog = new LoadingDialog(activity);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_progress, null);
        loadingDialog.tipTextView = inflate.findViewById(R.id.tipTextView);
        loadingDialog.animationView = inflate.findViewById(R.id.lottie_loading);
        loadingDialog.animationView.setImageAssetsFolder("lottie/images");
        loadingDialog.animationView.setAnimation("lottie/loading_game.json");
        loadingDialog.animationView.loop(true);
        loadingDialog.animationView.playAnimation();
        loadingDialog.tipTextView.setText(msg);
        loadingDialog.dialog = new Dialog(activity, R.style.my_progress_dialog_style);
        // Outside touches never cancel, while the back key follows the cancelable argument below.
        loadingDialog.dialog.setCanceledOnTouchOutside(false);

        loadingDialog.dialog.setContentView(inflate, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (loadingDialog.dialog != null) {
            loadingDialog.dialog.setCancelable(cancelable);
        }
        // When the activity is finishing the dialog is not shown, but the object is still
        // returned; dismiss is then a no-op because isShowing is false.
        if (!activity.isFinishing()) {
            loadingDialog.dialog.show();
        }
        return loadingDialog;
    }

    /**
     * 停止动画并关闭弹窗
     */
    public void dismiss() {
        // The isShowing check makes repeated dismiss calls harmless. The animation is cancelled
        // only when the dialog was actually showing.
        if (dialog != null && dialog.isShowing()) {
            if (animationView != null) {
                animationView.cancelAnimation();
            }
            dialog.dismiss();
        }
    }

    public void setDialogCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setTipText(CharSequence msg) {
        // A null message leaves the previous tip text in place.
        if(msg != null && tipTextView != null) {
            tipTextView.setText(msg);
        }
    }
}
