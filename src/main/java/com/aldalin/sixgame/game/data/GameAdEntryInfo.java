/*
 * Holds whether the ad entry is shown, copied from the ad info message by parsePb or bound by Gson
 * under the key showAdEntry.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameAd;

public class GameAdEntryInfo {
    @SerializedName("showAdEntry")
    private boolean showAdEntry;

    public GameAdEntryInfo() {
    }

    public boolean getShowAdEntry() {
        return showAdEntry;
    }

    /**
     * Returns null for a null message; otherwise only showAdEntry is copied onto the result.
     */
    public static GameAdEntryInfo parsePb(SixGameAd.GameAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        GameAdEntryInfo info = new GameAdEntryInfo();
        info.showAdEntry = adInfo.showAdEntry;
        String gameAdTip = adInfo.gameAdTip;

        return info;
    }
}
