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
        // ToastUtils posts this when called off the handler's thread.
        Toast t = Toast.makeText(AppContext.getContext(), this.text, Toast.LENGTH_LONG);
        t.setText(this.text);
        t.show();
    }
}
