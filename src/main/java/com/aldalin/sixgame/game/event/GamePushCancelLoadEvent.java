/*
 * Holds the game id, room id and tips text of a load-cancel push. It is built either from three
 * strings or from a SixGameMatch.GameLoadCancelPush message, and the SerializedName annotations
 * fix its Gson keys.
 */
package com.aldalin.sixgame.game.event;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameMatch;

public class GamePushCancelLoadEvent {

    @SerializedName("gameId")
    private String gameId;

    @SerializedName("roomId")
    private String roomId;

    @SerializedName("tips")
    private String tips;

    public GamePushCancelLoadEvent(String gameId, String roomId, String tips) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.tips = tips;
    }

    /**
     * A null push leaves all three fields null instead of throwing, so handlers should null-check
     * the getters.
     */
    public GamePushCancelLoadEvent(SixGameMatch.GameLoadCancelPush gameLoadCancelPush) {
        if (gameLoadCancelPush != null) {
            this.gameId = gameLoadCancelPush.gameId;
            this.roomId = gameLoadCancelPush.roomId;
            this.tips = gameLoadCancelPush.tips;
        }
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getTips() {
        return this.tips;
    }
}
