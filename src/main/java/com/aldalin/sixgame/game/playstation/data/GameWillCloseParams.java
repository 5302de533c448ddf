/*
 * Carries the details of a game that is about to close: room id, result, chat room id, target and
 * a flag that disables going to the chat room. Only the room id and the result can change after
 * construction.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GameWillCloseParams{


    public GameWillCloseParams() {

    }

    public GameWillCloseParams(String roomId, int result,
                               long chatRoomId, long target,boolean disableGoToChatRoom) {
        this.roomId = roomId;
        this.result = result;
        this.chatRoomId = chatRoomId;
        this.target = target;
        this.disableGoToChatRoom = disableGoToChatRoom;
    }

    @SerializedName("roomId")
    private String roomId;

    /**
     * Stays -123456 unless the five-argument constructor, setResult or the JSON supplies a result,
     * so an unset result differs from 0.
     */
    @SerializedName("result")
    private int result = -123456;

    @SerializedName("chatRoomId")
    private long chatRoomId;

    @SerializedName("target")
    private long target;

    @SerializedName("disableGoToChatRoom")
    private boolean disableGoToChatRoom;

    public long getChatRoomId() {
        return chatRoomId;
    }

    public int getResult() {
        return result;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTarget() {
        return target;
    }

    public boolean isDisableGoToChatRoom() {
        return disableGoToChatRoom;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
