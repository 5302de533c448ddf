/*
 * Holds a sequence id whose JSON key is sequenceId, while the field and its getter use seqId.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class SeqParams {

    public SeqParams(String seqId) {
        this.seqId = seqId;
    }

    @SerializedName("sequenceId")
    private String seqId;

    public String getSeqId() {
        return seqId;
    }
}
