// Stand-in for the Cocos2d-x engine activity (org.cocos2dx.lib.Cocos2dxActivity), which no Maven
// registry serves. It keeps the engine's activity shape: onCreate loads the native libraries
// through onLoadNativeLibraries() and shows a full-screen frame (mFrameLayout). There is no
// GL view here, so work for the GL thread runs on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadNativeLibraries();
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void onLoadNativeLibraries() {
    }

    /** Sets up the engine view before a game starts; without GL the frame is all there is. */
    public void initCocos() {
    }

    public void runOnGLThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
