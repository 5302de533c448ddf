package app.toast;

import android.widget.Toast;

import app.context.AppContext;

final class LongResToastTask implements Runnable {
    final int resId;

    LongResToastTask(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        // 1 is Toast.LENGTH_LONG; resId must name an existing string resource.
        Toast t = Toast.makeText(AppContext.getContext(), this.resId, 1);
        t.setText(this.resId);
        t.show();
    }
}
