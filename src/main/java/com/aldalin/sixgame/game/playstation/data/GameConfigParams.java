/*
 * Bundles the push command names and the player list as string arrays, stored as given and
 * serialized under pushCommands and players.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GameConfigParams {

    @SerializedName("pushCommands")
    public String[] pushCommands;

    @SerializedName("players")
    public String[] players;

    public GameConfigParams(String[] pushCommands, String[] players) {
        this.pushCommands = pushCommands;
        this.players = players;
    }
}
