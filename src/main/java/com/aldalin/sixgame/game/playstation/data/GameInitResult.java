/*
 * Reports whether game initialization succeeded, together with an error message, serialized under
 * mInitSuc and mErrMsg.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GameInitResult {

    public GameInitResult() {

    }

    /**
     * The boolean constructor sets the message to an empty string, while the no-arg constructor
     * leaves it null until setErrMsg runs.
     */
    public GameInitResult(boolean suc) {
        mInitSuc = suc;
        mErrMsg = "";
    }

    @SerializedName("mInitSuc")
    private boolean mInitSuc;

    @SerializedName("mErrMsg")
    private String  mErrMsg;

    public String getErrMsg() {
        return mErrMsg;
    }

    public boolean isInitSuc() {
        return mInitSuc;
    }

    public void setErrMsg(String errMsg) {
        this.mErrMsg = errMsg;
    }

    public void setInitSuc(boolean initSuc) {
        this.mInitSuc = initSuc;
    }
}
