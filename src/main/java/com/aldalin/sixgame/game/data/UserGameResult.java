/*
 * Converts one user's entry of a protobuf game result into the user and an integer result, each
 * read through a getter.
 */
package com.aldalin.sixgame.game.data;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;

public class UserGameResult {

    @SerializedName("user")
    private GameUser user;
    @SerializedName("result")
    private int result;

    /**
     * Returns null for a null message; the user field is null when the proto carries no user,
     * since GameUser.fromProto returns null in that case.
     */
    public static UserGameResult fromProto(SixGameBase.UserGameResult pb) {
        if (pb == null) {
            return null;
        }
        UserGameResult data = new UserGameResult();
        data.user = GameUser.fromProto(pb.user);
        data.result = pb.result;
        float score = pb.score;
        boolean kick = pb.kick;
        return data;
    }

    public GameUser getUser() {
        return user;
    }

    public int getResult() {
        return result;
    }
}
