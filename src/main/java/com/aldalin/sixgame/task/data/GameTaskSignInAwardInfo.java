/*
 * Turns a sign-in award list response into a list of wrapper objects, each holding a sign-in award
 * id and a GameTaskAwardInfo built from the matching message entry. A caller creates an instance
 * with the no-argument constructor just to call parsePbArray, which then builds each filled
 * instance through the one-argument constructor.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameTaskSignInAwardInfo implements IPBParse<GameTaskSignInAwardInfo> {

    private String mSignInAwardId;

    private GameTaskAwardInfo mTaskAward;

    public GameTaskSignInAwardInfo() {
    }

    public String getSignInAwardId() {
        return mSignInAwardId;
    }

    public GameTaskAwardInfo getTaskAward() {
        return mTaskAward;
    }

    @Override
    public GameTaskSignInAwardInfo parsePb(Object... pbData) {
        return null;
    }

    @Override
    public ArrayList<GameTaskSignInAwardInfo> parsePbArray(Object... pbData) {
        // Only the first argument is read; any further arguments are ignored.
        if (pbData == null || pbData.length <= 0) {
            return null;
        }

        // A first argument of another type, or a response whose awardInfo array is null or empty,
        // falls through to return null, so callers get null there rather than an empty list.
        if (pbData[0] instanceof NewProductTask.GameTaskSignInAwardListResponse) {
            NewProductTask.GameTaskSignInAwardListResponse response = (NewProductTask.GameTaskSignInAwardListResponse) pbData[0];
            NewProductTask.GameTaskSignInAwardInfo[] infos = response.awardInfo;
            if (infos != null && infos.length > 0) {
                ArrayList<GameTaskSignInAwardInfo> awardInfos = new ArrayList<>(infos.length);
                for (NewProductTask.GameTaskSignInAwardInfo info : response.awardInfo) {
                    // Null entries are skipped: three entries with one null yield a list of two,
                    // and if every entry is null the result is an empty list, not null.
                    if (info != null) {
                        awardInfos.add(new GameTaskSignInAwardInfo(info));
                    }
                }
                return awardInfos;
            }
        }

        return null;
    }

    /**
     * Needs a non-null message because both fields are read from it directly; parsePbArray only
     * passes non-null entries.
     */
    public GameTaskSignInAwardInfo(NewProductTask.GameTaskSignInAwardInfo pb) {
        mSignInAwardId = pb.signInAwardId;
        mTaskAward = new GameTaskAwardInfo(pb.awardInfo);
    }
}
