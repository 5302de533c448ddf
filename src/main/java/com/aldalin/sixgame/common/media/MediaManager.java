/*
 * Lazily creates one process-wide MediaManager that owns a single MediaPlayerImpl, built in its
 * constructor; callers reach the player through getInstance().getPlayer().
 */
package com.aldalin.sixgame.common.media;

public class MediaManager {
    private static volatile MediaManager instance = null;
    private MediaPlayerImpl player = null;

    private MediaManager() {
        this.player = new MediaPlayerImpl();
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads from both constructing one.
     */
    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }

        return instance;
    }

    public MediaPlayerImpl getPlayer() {
        return this.player;
    }


}
