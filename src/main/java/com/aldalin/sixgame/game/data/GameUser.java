/*
 * Keeps only the uid of an IM protobuf user; fromProto returns null for a null message, so callers
 * may receive a null user.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.im.nano.ImBasic;

public class GameUser {

    @SerializedName("uid")
    private long uid;

    public static GameUser fromProto(ImBasic.User pb) {
        if (pb == null) {
            return null;
        }
        GameUser data = new GameUser();
        int appId = pb.appId;
        data.uid = pb.uid;
        return data;
    }

    public long getUid() {
        return uid;
    }
}
