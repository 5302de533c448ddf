/*
 * Shows a short toast of a string resource; ToastUtils posts this to the app handler when
 * showShortRes is called from another thread.
 */
package app.toast;

import android.widget.Toast;

import app.context.AppContext;

final class ShortResToastTask implements Runnable {
    final int resId;

    ShortResToastTask(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        // resId must name an existing string resource.
        Toast t = Toast.makeText(AppContext.getContext(), this.resId, Toast.LENGTH_SHORT);
        t.setText(this.resId);
        t.show();
    }
}
