package core.common.base.android.app;

/**
 * Setup hooks that the game screens' PlayStationDelegate calls when a game starts in the game
 * process. The start path (appinit/AppInitManager) already sets up logging, screen metrics and
 * the event bus in every process, so nothing is left to do here; no other copy of these hooks is
 * in the tree.
 */
public final class AppSetup {

    private AppSetup() {
    }

    public static void initialize() {
    }

    public static void configure() {
    }
}
