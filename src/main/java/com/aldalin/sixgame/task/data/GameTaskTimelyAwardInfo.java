/*
 * Turns a timely award list response into a list of wrapper objects, each holding an available
 * time, a timely award id and a GameTaskAwardInfo built from the matching message entry. The
 * one-argument constructor is private, so filled instances come only from parsePbArray, called on
 * an instance made with the no-argument constructor.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameTaskTimelyAwardInfo implements IPBParse<GameTaskTimelyAwardInfo> {

    private long mAvailableTime;

    private GameTaskAwardInfo mAwardInfo;

    private String mTimelyAwardID;

    public GameTaskTimelyAwardInfo() {
    }

    public long getAvailabelTime() {
        return mAvailableTime;
    }

    public GameTaskAwardInfo getAwardInfo() {
        return mAwardInfo;
    }

    public String getTimelyAwardID() {
        return mTimelyAwardID;
    }

    @Override
    public GameTaskTimelyAwardInfo parsePb(Object... pbData) {
        return null;
    }

    @Override
    public ArrayList<GameTaskTimelyAwardInfo> parsePbArray(Object... pbData) {
        // Only the first argument is read; any further arguments are ignored.
        if (pbData == null || pbData.length <= 0) {
            return null;
        }
        // A first argument of another type, or a response whose awardInfo array is null or empty,
        // falls through to return null rather than an empty list.
        if (pbData[0] instanceof NewProductTask.GameTaskTimelyAwardListResponse) {
            NewProductTask.GameTaskTimelyAwardListResponse response = (NewProductTask.GameTaskTimelyAwardListResponse) pbData[0];
            NewProductTask.GameTaskTimelyAwardInfo[] infos = response.awardInfo;
            if (infos != null && infos.length > 0) {
                ArrayList<GameTaskTimelyAwardInfo> awardInfos = new ArrayList<>(infos.length);
                for (NewProductTask.GameTaskTimelyAwardInfo info : response.awardInfo) {
                    // Null entries are skipped: four entries with two nulls yield a list of two,
                    // and all-null entries give an empty list, not null.
                    if (info != null) {
                        awardInfos.add(new GameTaskTimelyAwardInfo(info));
                    }
                }
                return awardInfos;
            }
        }
        return null;
    }

    /**
     * Expects a non-null message since all three fields are copied straight from it; parsePbArray
     * only passes non-null entries.
     */
    private GameTaskTimelyAwardInfo(NewProductTask.GameTaskTimelyAwardInfo pb) {
        mAvailableTime = pb.availableTime;
        mAwardInfo = new GameTaskAwardInfo(pb.awardInfo);
        mTimelyAwardID = pb.timelyAwardId;
    }
}
