/*
 * Wraps a plain Android Dialog that shows a looping Lottie animation above a line of text, used as
 * a blocking loading indicator. The static show methods build, configure and show an instance in
 * one call. The instance methods forward to the inner Dialog, mostly behind null checks. dismiss
 * stops the animation before closing. The constructor alone builds the dialog but does not show
 * it.
 */
package com.aldalin.sixgame.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.aldalin.sixgame.core.R;

public class LoadingProgressDialog {

    private Dialog loadingDialog;
    private LottieAnimationView loadingView;
    private TextView tipTextView;

    /**
     * Builds the dialog without showing it and starts the looping animation at once. It begins
     * non-cancelable, so the back key does not close it until setCancelable(true) is called.
     */
    public LoadingProgressDialog(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_progress, null);
        loadingView = contentView.findViewById(R.id.lottie_loading);
        tipTextView = contentView.findViewById(R.id.tipTextView);
        loadingDialog = new Dialog(activity, R.style.my_progress_dialog_style);
        loadingDialog.setCancelable(false);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(contentView, layoutParams);
        startAnimation(loadingView);
    }

    private static void cancelAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Uses the app's loading string as the message.
     */
    public static LoadingProgressDialog show(Activity activity, boolean cancelable) {
        return show(activity, activity.getString(R.string.loading), cancelable);
    }

    /**
     * Points the view at a bundled asset animation and its image folder, and loops it until
     * cancelAnimation is called.
     */
    private static void startAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetsFolder("lottie/images");
        lottieAnimationView.setAnimation("lottie/loading_game.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    public void cancel() {
        dismiss();
    }

    /**
     * Does nothing unless the dialog is currently showing. In that case it stops the animation
     * first, so the loop does not keep running after the window is gone.
     */
    public void dismiss() {
        if (loadingDialog != null
                && loadingDialog.isShowing()) {
            if (loadingView != null) {
                loadingView.cancelAnimation();
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * No null check here; every instance path shown assigns loadingDialog and never clears it.
     */
    public Window getWindow() {
        return loadingDialog.getWindow();
    }

    /**
     * Hides the window but keeps the dialog, so show() can bring it back; dismiss ends it.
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

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * A null message is ignored and the previous text stays.
     */
    public void setMessage(CharSequence msg) {
        if (msg != null && tipTextView != null) {
            tipTextView.setText(msg);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(onCancelListener);
        }
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnDismissListener(onDismissListener);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }
    }

    /**
     * Sets the constructor's view, animation and dialog aside. It inflates a fresh layout, starts
     * its animation, sets the text and builds a new Dialog that is never closed by touching
     * outside. The window opens only if the activity is not finishing; otherwise the instance is
     * still returned, but unshown.
     */
    public static LoadingProgressDialog show(Activity activity, CharSequence msg, boolean cancelable) {
        LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_progress, null);
        progressDialog.tipTextView = contentView.findViewById(R.id.tipTextView);
        progressDialog.loadingView = contentView.findViewById(R.id.lottie_loading);
        startAnimation(progressDialog.loadingView);
        progressDialog.tipTextView.setText(msg);
        progressDialog.loadingDialog = new Dialog(activity, R.style.my_progress_dialog_style);
        progressDialog.loadingDialog.setCanceledOnTouchOutside(false);
        progressDialog.loadingDialog.setContentView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog.setCancelable(cancelable);
        if (!activity.isFinishing()) {
            progressDialog.loadingDialog.show();
        }
        return progressDialog;
    }

    /**
     * Shows an instance built with the constructor alone, or one hidden by hide().
     */
    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
