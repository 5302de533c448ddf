/*
 * Represents one award of a task, either copied from a protobuf GameTaskAwardInfo or built through
 * the public no-arg constructor and setters. parsePbArray turns the awards of a
 * GameTaskAwardPickResponse into these objects, and GameTaskInfo uses the copying constructor for
 * each task's own awards.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class GameTaskAwardInfo implements IPBParse<GameTaskAwardInfo> {

    private int mAwardType;
    private String mImage;
    /**
     * Holds the protobuf amount field; getAcount and setAcount read and write it.
     */
    private int mAcount;
    private boolean mIsPicked;

    public GameTaskAwardInfo() {
    }

    public GameTaskAwardInfo(NewProductTask.GameTaskAwardInfo gameTaskAwardInfo) {
        this.mAwardType = gameTaskAwardInfo.awardType;
        this.mImage = gameTaskAwardInfo.image;
        this.mAcount = gameTaskAwardInfo.amount;
        this.mIsPicked = gameTaskAwardInfo.picked;
    }

    public int getAcount() {
        return mAcount;
    }

    public int getAwardType() {
        return mAwardType;
    }

    public String getImage() {
        return mImage;
    }

    public boolean getIsPicked() {
        return mIsPicked;
    }

    @Override
    public GameTaskAwardInfo parsePb(Object... objects) {
        // Always returns null; awards are parsed only as a list.
        return null;
    }

    @Override
    public ArrayList<GameTaskAwardInfo> parsePbArray(Object... objects) {
        ArrayList<GameTaskAwardInfo> list = null;
        if (objects != null && objects.length > 0) {
            // Only a GameTaskAwardPickResponse first argument is read, and only its pickedAward
            // array. Any other input, or an empty array, gives null rather than an empty list.
            // Null entries are skipped, so three entries with one null give a list of two.
            if (objects[0] instanceof NewProductTask.GameTaskAwardPickResponse ) {
                NewProductTask.GameTaskAwardPickResponse gameTaskAwardPickResponse = (NewProductTask.GameTaskAwardPickResponse) objects[0];
                if (gameTaskAwardPickResponse.pickedAward != null && gameTaskAwardPickResponse.pickedAward.length > 0) {
                    list = new ArrayList<>(gameTaskAwardPickResponse.pickedAward.length);
                    for (NewProductTask.GameTaskAwardInfo gameTaskAwardInfo : gameTaskAwardPickResponse.pickedAward) {
                        if (gameTaskAwardInfo != null) {
                            list.add(new GameTaskAwardInfo(gameTaskAwardInfo));
                        }

                    }
                }
            }
        }
        return list;
    }

    public void setAcount(int acount) {
        this.mAcount = acount;
    }

    public void setAwardType(int idx) {
        this.mAwardType = idx;
    }

    public void setImage(String img) {
        this.mImage = img;
    }

    public void setIsPicked(boolean isPicked) {
        this.mIsPicked = isPicked;
    }
}
