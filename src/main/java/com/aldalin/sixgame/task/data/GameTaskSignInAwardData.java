/*
 * Turns a sign-in award list response into one object holding the award list and the id of the
 * target award. Unlike the other list data classes, it builds its data in parsePb and fills the
 * instance it is called on.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class GameTaskSignInAwardData implements IPBParse<GameTaskSignInAwardData> {
    private List<GameTaskSignInAwardInfo> awardList;
    private String targetAwardId;


    public List<GameTaskSignInAwardInfo> getAwardList() {
        return awardList;
    }

    public String getTargetAwardId() {
        return targetAwardId;
    }

    @Override
    public GameTaskSignInAwardData parsePb(Object... objects) {
        if (objects != null && objects.length > 0 &&
                objects[0] instanceof NewProductTask.GameTaskSignInAwardListResponse) {
            NewProductTask.GameTaskSignInAwardListResponse response =
                    (NewProductTask.GameTaskSignInAwardListResponse) objects[0];
            // A null target id keeps the value the field already had, which is null on a new
            // object.
            if (response.targetSignInAwardId != null) {
                targetAwardId = response.targetSignInAwardId;
            }
            // An empty or null award array leaves awardList unset, so getAwardList can return
            // null. Null entries are skipped.
            if (response.awardInfo != null && response.awardInfo.length > 0) {
                awardList = new ArrayList<>(response.awardInfo.length);
                for (NewProductTask.GameTaskSignInAwardInfo info : response.awardInfo) {
                    if (info != null) {
                        GameTaskSignInAwardInfo data = new GameTaskSignInAwardInfo(info);
                        awardList.add(data);
                    }
                }
            }
            return this;
        }
        // Returns null when the first argument is missing or is not a
        // GameTaskSignInAwardListResponse; otherwise this same object is returned.
        return null;
    }

    @Override
    public ArrayList<GameTaskSignInAwardData> parsePbArray(Object... objects) {
        return null;
    }
}
