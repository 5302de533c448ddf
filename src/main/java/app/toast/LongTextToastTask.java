package app.toast;

import android.widget.Toast;

import app.context.AppContext;

final class LongTextToastTask implements Runnable {
    final CharSequence text;

    LongTextToastTask(CharSequence text) {
        this.text = text;
    }

    @Override
    public void run() {
        // 1 is Toast.LENGTH_LONG; ToastUtils posts this when called off the handler's thread.
        Toast t = Toast.makeText(AppContext.getContext(), this.text, 1);
        t.setText(this.text);
        t.show();
    }
}
