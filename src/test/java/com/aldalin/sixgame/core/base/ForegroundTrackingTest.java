package com.aldalin.sixgame.core.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.coin.SignedInApp;
import com.kwai.chat.kwailink.base.ClientRuntime;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's foreground tracking tells the link whether the app is in front: going home puts
 * the link in background mode, coming back puts it in foreground mode again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ForegroundTrackingTest {

    @AfterClass
    public static void stopServer() {
        SignedInApp.stop();
    }

    @Test
    public void homeAndBackFlipTheLinksForegroundState() throws Exception {
        SignedInApp.start();
        ActivityController<? extends Activity> main = AppLauncher.launch(AppLauncher.intentFor(null));
        RunningAppProcessInfo process = new RunningAppProcessInfo(AppLauncher.PKG, Process.myPid(), null);
        shadowOf((ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        // Home: the system no longer counts the process as in front, and the screen stops.
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        main.pause().stop();
        assertTrue(SignedInApp.waitFor(ClientRuntime::isBackground));

        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().resume();
        assertTrue(SignedInApp.waitFor(ClientRuntime::isAppForeground));
    }
}
