/*
 * Static helpers that build string keys from a game id and an optional screen name, plus checks of
 * int type codes against fixed values.
 */
package com.aldalin.sixgame.game;

import android.text.TextUtils;

public final class NativeNetworkUtil {
    /**
     * For gameId "7" and curScreen "home" this gives "NativeNetwork#7#home"; a null or empty
     * curScreen gives "NativeNetwork#7".
     */
    public static final String nativeNetworkKey(String gameId, String curScreen) {
        StringBuilder sb = new StringBuilder("NativeNetwork#");
        sb.append(gameId);
        if (!TextUtils.isEmpty(curScreen)) {
            sb.append("#");
            sb.append(curScreen);
        }
        return sb.toString();
    }

    /**
     * Same layout as nativeNetworkKey with the "NativeNetworkError#" prefix, so "7" and "home"
     * give "NativeNetworkError#7#home".
     */
    public static final String nativeNetworkErrorKey(String gameId, String curScreen) {
        StringBuilder sb = new StringBuilder("NativeNetworkError#");
        sb.append(gameId);
        if (!TextUtils.isEmpty(curScreen)) {
            sb.append("#");
            sb.append(curScreen);
        }
        return sb.toString();
    }

    public static boolean isTypeFour(int type) {
        return 4 == type;
    }

    public static boolean isTypeFive(int type) {
        return 5 == type;
    }

    public static boolean isNewcomerArena(int arenaType)
    {
        return 1 == arenaType;
    }

    public static boolean isAdArena(int arenaType)
    {
        return 2 == arenaType;
    }
}
