/*
 * Copies whether to show progress, plus the current and target progress counts, from a protobuf
 * progress message.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

public class GameTaskProgressInfo {
    private boolean mIsShowProgress;
    private int mCurrentProgress;
    private int mTargetProcess;

    public GameTaskProgressInfo(NewProductTask.GameTaskProgressInfo gameTaskProgressInfo) {
        // A null message leaves the defaults: progress not shown, current 0, target 0.
        if (gameTaskProgressInfo != null) {
            this.mIsShowProgress = gameTaskProgressInfo.showProgress;
            this.mCurrentProgress = gameTaskProgressInfo.currentProgress;
            this.mTargetProcess = gameTaskProgressInfo.targeProgress;
        }
    }

    public int getCurrentProgress() {
        return this.mCurrentProgress;
    }

    public int getTargetProcess() {
        return this.mTargetProcess;
    }

    public boolean isShowProgress() {
        return this.mIsShowProgress;
    }
}
