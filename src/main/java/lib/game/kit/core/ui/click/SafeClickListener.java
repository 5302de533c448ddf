package lib.game.kit.core.ui.click;

import android.view.View;

/**
 * A click listener whose subclasses handle every tap in onSafeClick. It drops no tap: some
 * subclasses count quick repeated taps themselves.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onSafeClick(v);
    }

    public abstract void onSafeClick(View view);
}
