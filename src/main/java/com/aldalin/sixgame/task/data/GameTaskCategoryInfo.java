/*
 * Converts a task list response into categories. parsePbArray builds one object per non-null
 * category in GameTaskListResponse. Each constructor copies the name and turns the protobuf task
 * array into GameTaskInfo objects, which in turn build their progress and award objects.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class GameTaskCategoryInfo implements IPBParse<GameTaskCategoryInfo> {
    private String mCategoryName;
    private List<GameTaskInfo> mTaskList;

    /**
     * Leaves both the name and the task list null until anaysisTaskList is called.
     */
    public GameTaskCategoryInfo() {
    }

    public GameTaskCategoryInfo(NewProductTask.GameTaskCategoryInfo gameTaskCategoryInfo) {
        this.mCategoryName = gameTaskCategoryInfo.categoryName;
        this.anaysisTaskList(gameTaskCategoryInfo.taskItem);
    }

    /**
     * Each call discards the previous list and starts a new one, so calling it twice replaces
     * rather than appends. Null tasks are skipped.
     */
    public void anaysisTaskList(NewProductTask.GameTaskInfo[] list) {
        this.mTaskList = new ArrayList<>();
        for (NewProductTask.GameTaskInfo gameTaskInfo : list) {
            if (gameTaskInfo != null) {
                GameTaskInfo taskInfo = new GameTaskInfo(gameTaskInfo);
                this.mTaskList.add(taskInfo);
            }
        }
    }

    public String getCategoryName() {
        return this.mCategoryName;
    }

    public List<GameTaskInfo> getTaskList() {
        return this.mTaskList;
    }

    @Override
    public GameTaskCategoryInfo parsePb(Object... objects) {
        return null;
    }

    @Override
    public ArrayList<GameTaskCategoryInfo> parsePbArray(Object... objects) {
        // Returns null, rather than an empty list, when the input is missing, is not a
        // GameTaskListResponse, or has no categories.
        ArrayList<GameTaskCategoryInfo> list = null;
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof NewProductTask.GameTaskListResponse) {
                NewProductTask.GameTaskListResponse response = (NewProductTask.GameTaskListResponse) objects[0];
                if (response.taskCategoryInfo != null && response.taskCategoryInfo.length > 0) {
                    list = new ArrayList<>(response.taskCategoryInfo.length);
                    for (NewProductTask.GameTaskCategoryInfo category : response.taskCategoryInfo) {
                        if (category != null) {
                            GameTaskCategoryInfo info = new GameTaskCategoryInfo(category);
                            list.add(info);
                        }

                    }
                }
            }
        }
        return list;
    }
}
