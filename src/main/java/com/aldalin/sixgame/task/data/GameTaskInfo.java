/*
 * Holds one task from the task list, copied field by field from a protobuf GameTaskInfo when
 * GameTaskCategoryInfo builds its list. Progress and awards are wrapped in GameTaskProgressInfo
 * and GameTaskAwardInfo objects. Task status is the only field that can change afterwards, through
 * setTaskStatus.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;

import java.util.ArrayList;
import java.util.List;

public class GameTaskInfo {
    private String mTaskId;
    private int mTaskCategory;
    private int mTaskType;
    private String mImage;
    private String mTitle;
    private String mDec;
    private String mActionName;
    private int mTaskStatus;
    private GameTaskProgressInfo mProgressInfo;
    private List<GameTaskAwardInfo> mAwardList;
    private byte[] mAttachment;
    private String mRedirectPage;

    public GameTaskInfo(NewProductTask.GameTaskInfo gameTaskInfo) {
        this.mTaskId = gameTaskInfo.taskId;
        this.mTaskCategory = gameTaskInfo.taskCategory;
        this.mTaskType = gameTaskInfo.taskType;
        this.mImage = gameTaskInfo.image;
        this.mTitle = gameTaskInfo.title;
        this.mDec = gameTaskInfo.description;
        this.mActionName = gameTaskInfo.actionName;
        this.mTaskStatus = gameTaskInfo.taskStatus;
        // GameTaskProgressInfo accepts null, so a task without progress info still gets an object,
        // with progress hidden and both counts at 0.
        this.mProgressInfo = new GameTaskProgressInfo(gameTaskInfo.progressInfo);
        // The attachment array is stored as given, and getAttachment returns that same array.
        this.mAttachment = gameTaskInfo.attachment;
        this.mRedirectPage = gameTaskInfo.redirectPage;
        this.analysisAwardList(gameTaskInfo.awardInfo);
    }

    /**
     * Builds a fresh list and skips null entries, so after construction the award list is never
     * null but may be empty.
     */
    private void analysisAwardList(NewProductTask.GameTaskAwardInfo[] gameTaskAwardInfoArr) {
        this.mAwardList = new ArrayList<>();
        for (NewProductTask.GameTaskAwardInfo gameTaskAwardInfo : gameTaskAwardInfoArr) {
            if (gameTaskAwardInfo != null) {
                GameTaskAwardInfo awardInfo = new GameTaskAwardInfo(gameTaskAwardInfo);
                this.mAwardList.add(awardInfo);
            }
        }
    }

    public String getActionName() {
        return this.mActionName;
    }

    public byte[] getAttachment() {
        return this.mAttachment;
    }

    public List<GameTaskAwardInfo> getAwardList() {
        return this.mAwardList;
    }

    public String getDec() {
        return this.mDec;
    }

    public String getImage() {
        return this.mImage;
    }

    public GameTaskProgressInfo getProgressInfo() {
        return this.mProgressInfo;
    }

    public String getRedirectPage() {
        return this.mRedirectPage;
    }

    public int getTaskCategory() {
        return this.mTaskCategory;
    }

    public String getTaskId() {
        return this.mTaskId;
    }

    public int getTaskStatus() {
        return this.mTaskStatus;
    }

    public int getTaskType() {
        return this.mTaskType;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Changes only this local object; nothing here sends the new status to the server.
     */
    public void setTaskStatus(int status) {
        this.mTaskStatus = status;
    }
}
