/*
 * Wraps an Android Dialog that shows a non-cancelable loading view with a text tip, inflated from
 * my_progress_dialog and styled with my_progress_dialog_style. The constructor builds the dialog
 * without showing it, and the static show methods build one, size it, apply the cancelable flag
 * and display it at once. The other methods forward to the wrapped dialog, so callers get
 * Dialog-like calls without touching it directly.
 */
package com.kwai.chat.components.commonview.mydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.chat.components.commonview.R;
import app.ui.resids.CommonUtils;

public class MyProgressDialog {
    private Dialog loadingDialog;
    private TextView tipTextView;

    /**
     * Builds the same dialog as the single-argument constructor; the theme argument is not read.
     */
    public MyProgressDialog(Activity context, int theme) {
        this(context);
    }

    public MyProgressDialog(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_progress_dialog, null);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        loadingDialog = new Dialog(context, R.style.my_progress_dialog_style);
        loadingDialog.setCancelable(false);
        // The -1 values are MATCH_PARENT, so the inflated view fills the dialog's content area.
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * Cancel goes through dismiss, so it fires the dismiss listener rather than the cancel
     * listener.
     */
    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        // Dismissing only when showing makes repeated calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Window getWindow() {
        return loadingDialog.getWindow();
    }

    /**
     * Unlike dismiss, hide keeps the dialog so a later show() can bring it back.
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

    public void setCancelable(boolean flag) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(flag);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setMessage(CharSequence message) {
        // A null message is ignored, and the tip keeps its previous text.
        if (message != null && tipTextView != null) {
            tipTextView.setText(message);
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

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        if (loadingDialog != null) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }
    }

    public static MyProgressDialog show(Activity mContext,
                                        boolean cancelable) {
        // Uses the R.string.loading resource as the default tip.
        return show(mContext, mContext.getString(R.string.loading), cancelable);
    }

    public static MyProgressDialog show(Activity theme,
                                        CharSequence message, boolean cancelable) {
        MyProgressDialog progressDialog = new MyProgressDialog(theme);
        View view = LayoutInflater.from(theme).inflate(R.layout.my_progress_dialog, null);
        // Replaces the view and dialog made by the constructor with freshly built ones; the new
        // dialog's cancelable flag comes from the argument set below.
        progressDialog.tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        progressDialog.tipTextView.setText(message);
        progressDialog.loadingDialog = new Dialog(theme, R.style.my_progress_dialog_style);
        progressDialog.loadingDialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        // setContentView with params has just attached layout params, so getLayoutParams() is
        // non-null here; this replaces the full-size params with a fixed 160 by 104 dp box.
        view.getLayoutParams().width = CommonUtils.dpToPx(theme, 160f);
        view.getLayoutParams().height = CommonUtils.dpToPx(theme, 104f);
        progressDialog.setCancelable(cancelable);
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is returned without being shown and isShowing() reports false.
        if (!theme.isFinishing()) {
            progressDialog.loadingDialog.show();
        }
        return progressDialog;
    }

    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}
