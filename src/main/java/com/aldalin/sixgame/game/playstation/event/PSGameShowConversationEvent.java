/*
 * Opens the conversation with one user, identified by uid.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 显示指定会话
 *
 */
public class PSGameShowConversationEvent {
    /**
     * Private, but still serialized as "uid" through the annotation.
     */
    @SerializedName("uid")
    private String uid;

    public PSGameShowConversationEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
