package com.aldalin.sixgame;

import android.app.Activity;
import android.content.Intent;

import com.aldalin.sixgame.account.AccountManager;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would and shows what is on its screen. Runs only when asked:
 * <pre>
 * mvn -B -q test -Dtest=StartRunner -Dstart=                  (the launcher activity)
 * mvn -B -q test -Dtest=StartRunner -Dstart=sixgame://gototab?launchpage=mytab
 * mvn -B -q test -Dtest=StartRunner -Dstart=com.aldalin.sixgame.core.login.LoginActivity
 * </pre>
 * Optional: -Dstart.seconds=8 (how long the app runs), -Dstart.agreed=true (the first-run consent
 * was already given), -Dstart.png=target/start.png, -Dstart.asklogs=2 (then the stand-in asks the
 * signed-in app for its logs that many times, a few seconds apart). The stand-in server from stubs/ runs on
 * 127.0.0.1 and the app is pointed at it through its own server-environment settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartRunner {

    private static StubServer server;

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start");
        Assume.assumeTrue("pass -Dstart=... to run", start != null);
        server = new StubServer().start(StubServer.DEFAULT_LINK_PORTS, StubServer.DEFAULT_HTTP_PORT);

        AppLauncher.seedStandInPreferences(Boolean.getBoolean("start.agreed"));
        android.app.Application app = AppLauncher.startApplication();
        if (Boolean.getBoolean("start.agreed")) {
            // A user who went through the first run has also answered the permission prompts.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        }

        Activity activity = AppLauncher.launch(AppLauncher.intentFor(start.trim()), true).get();
        AppLauncher.idle(1000L * Integer.getInteger("start.seconds", 6));
        // As a phone's system does, a screen of the app that the app starts comes up on top.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null) {
                Activity started = AppLauncher.launch(next, true).get();
                AppLauncher.idle(3000);
                // One that closes itself at once leaves the screen below it in view.
                activity = started.isFinishing() ? activity : started;
            }
        }
        for (int i = 0; i < Integer.getInteger("start.asklogs", 0); i++) {
            server.getLogs().askForLogs(AccountManager.getInstance().getUserId());
            AppLauncher.idle(4000);
        }

        File png = new File(System.getProperty("start.png", "target/start.png"));
        AppLauncher.savePng(activity, png);
        System.out.println("[start] activity: " + activity.getClass().getName());
        System.out.println("[start] screen saved to " + png.getAbsolutePath());
        for (String text : AppLauncher.screenTexts(activity)) {
            System.out.println("[start] text: " + text);
        }
    }
}
