/*
 * Lazily created singleton that brings SixGameMainActivity forward, attaching a Uri under the
 * EXTRA_JUMP_URI extra when one is given. Both jump overloads lead into startMainActivity.
 */
package com.aldalin.sixgame.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.context.AppContext;
import com.aldalin.sixgame.SixGameMainActivity;

public final class JumpManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JumpManager sInstance = null;
    public static JumpManager getInstance() {
        if (sInstance == null) {
            synchronized (JumpManager.class) {
                if (sInstance == null) {
                    sInstance = new JumpManager();
                }
            }
        }
        return sInstance;
    }

    public final void jump(Uri uri, Activity curActivity) {
        startMainActivity(uri, curActivity);
    }

    public final void jump(Uri uri) {
        startMainActivity(uri, null);
    }

    final void startMainActivity(Uri uri, Activity curActivity) {
        Intent intent = new Intent(curActivity, SixGameMainActivity.class);
        // With a null uri no extra is added, so the main activity receives no jump target.
        if (uri != null) {
            intent.putExtra("EXTRA_JUMP_URI", uri);
        }
        if (curActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main activity: activities above it
        // are finished and the intent goes to its onNewIntent, so no second copy is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (curActivity != null) {
            curActivity.startActivity(intent);
        } else {
            AppContext.getContext().startActivity(intent);
        }
    }
}
