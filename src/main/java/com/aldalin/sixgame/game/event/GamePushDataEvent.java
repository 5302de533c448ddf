/*
 * Wraps a game push made of a game id, room id, sub-command and raw payload bytes. It is built
 * either from four values or from a SixGameOp.GamePush message, and toString renders every field
 * for logging.
 */
package com.aldalin.sixgame.game.event;

import app.util.StringBuilderHelper;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameOp;

import java.util.Arrays;

public class GamePushDataEvent {
    private String gameId;
    /**
     * The array is stored by reference, not copied, so changes by the sender or by any reader are
     * visible through getPayload.
     */
    private byte[] payload;
    private String roomId;
    private String subCommand;

    public GamePushDataEvent(String gameId, String roomId, String subCommand, byte[] payload) {
        this.gameId = gameId;
        this.roomId = roomId;
        this.subCommand = subCommand;
        this.payload = payload;
    }

    /**
     * A null push leaves every field null rather than failing, so getters may return null.
     */
    public GamePushDataEvent(SixGameOp.GamePush gamePush) {
        if (gamePush != null) {
            this.gameId = gamePush.gameId;
            this.roomId = gamePush.roomId;
            this.subCommand = gamePush.subCommand;
            this.payload = gamePush.payload;
        }
    }

    public String getGameId() {
        return this.gameId;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSubCommand() {
        return this.subCommand;
    }

    @Override
    public String toString() {
        // Appends the fields in declaration order of the output, quoting the three strings and
        // listing the payload bytes last.
        StringBuilder builder = StringBuilderHelper.newBuilder("GamePushDataEvent{gameId='");
        StringBuilderHelper.append(builder, this.gameId, '\'', ", roomId='");
        StringBuilderHelper.append(builder, this.roomId, '\'', ", subCommand='");
        StringBuilderHelper.append(builder, this.subCommand, '\'', ", payload=");
        // Arrays.toString prints the payload as a bracketed list of signed byte values, for
        // example [1, -2], or the word null when it is absent.
        builder.append(Arrays.toString(this.payload));
        builder.append('}');
        return builder.toString();
    }
}
