package com.aldalin.sixgame.coin;

import android.app.Activity;

import com.aldalin.sixgame.AppLauncher;
import com.aldalin.sixgame.account.AccountManager;
import com.aldalin.sixgame.core.kwailink.KwaiLinkClientManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Starts the stand-in server once, creates a signed-in player on it, stores that player's session
 * where the app keeps it, and starts the app from its manifest Application (tests using it need
 * {@code @LazyApplication(ON)}), pointed at the server through its own settings.
 */
public final class SignedInApp {

    public static StubServer server;
    public static Accounts.User user;

    private SignedInApp() {
    }

    public static long start() throws Exception {
        if (server == null) {
            server = new StubServer().start(StubServer.DEFAULT_LINK_PORTS, StubServer.DEFAULT_HTTP_PORT);
        }
        if (user == null) {
            user = server.getAccounts().newUser(false);
        }
        AppLauncher.seedStandInPreferences(true);
        File dir = new File(RuntimeEnvironment.getTempDirectory()
                .createIfNotExists(AppLauncher.PKG + "-dataDir").toFile(), "shared_prefs");
        dir.mkdirs();
        String account = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "<long name=\"userId\" value=\"" + user.userId + "\" />\n"
                + "<string name=\"serviceToken\">" + user.serviceToken + "</string>\n"
                + "<string name=\"sSecurity\">" + user.security + "</string>\n"
                + "<string name=\"passToken\">" + user.passToken + "</string>\n"
                + "<boolean name=\"isVisitor\" value=\"false\" />\n</map>\n";
        Files.write(new File(dir, "my_account.xml").toPath(), account.getBytes(StandardCharsets.UTF_8));
        AppLauncher.startApplication();
        boolean connected = AppLauncher.idleUntil(() ->
                KwaiLinkClientManager.getInstance().isConnected()
                        && AccountManager.getInstance().getUserId() == user.userId
                        && server.getLink().registeredCount(user.userId) > 0, 30000);
        assertTrue("the app did not connect to the stand-in server: connected="
                + KwaiLinkClientManager.getInstance().isConnected() + " user=" + AccountManager.getInstance().getUserId()
                + " registered=" + server.getLink().registeredCount(user.userId)
                + " commands=" + server.getLink().getCommandsSeen(), connected);
        return user.userId;
    }

    /** Stops the stand-in server; the next start begins with a new one and a new player. */
    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
            user = null;
        }
    }

    public static Activity open(String activityClass) throws Exception {
        return AppLauncher.launch(AppLauncher.intentFor(activityClass)).get();
    }

    /** Lets the app run (about 100 steps of the main looper and its worker threads) until the check holds. */
    public static boolean waitFor(java.util.function.BooleanSupplier check) {
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            AppLauncher.idle(100);
        }
        return check.getAsBoolean();
    }

    /** Whether some text on the screen contains the given words. */
    public static boolean shows(Activity activity, String words) {
        for (String text : AppLauncher.screenTexts(activity)) {
            if (text.contains(words)) {
                return true;
            }
        }
        return false;
    }
}
