package com.aldalin.sixgame.task.bridge;

import com.aldalin.sixgame.task.data.CarouselItem;
import com.aldalin.sixgame.task.data.GameTaskAwardInfo;
import com.aldalin.sixgame.task.data.GameTaskCategoryInfo;
import com.aldalin.sixgame.task.data.GameTaskSignInAwardData;
import com.aldalin.sixgame.task.data.GameTaskTimelyAwardInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * Target for task data and award results; the argument types match what TaskBiz returns.
 */
public interface TaskBridge {

    /**
     * set task list data
     *
     * @param list List<GameTaskCategoryInfo>
     */
    void setTaskList(List<GameTaskCategoryInfo> list);

    /**
     * set one category task list data
     *
     * @param list     List<GameTaskCategoryInfo>
     * @param position int
     */
    void updateTaskList(List<GameTaskCategoryInfo> list, int position);

    /**
     * set daily task list data
     *
     * @param data GameTaskSignInAwardData
     */
    void setDailySignInList(GameTaskSignInAwardData data);

    /**
     * set timely task list data
     *
     * @param list List<GameTaskTimelyAwardInfo>
     */
    void setTimelyAwardList(List<GameTaskTimelyAwardInfo> list);

    /**
     * set carousel list data
     *
     * @param list List<CarouselItem>
     */
    void setCarouselList(List<CarouselItem> list);


    /**
     * Receives the awards listed in a pick reply; that list is null when the reply has none.
     */
    void pickTaskAward(List<GameTaskAwardInfo> list);


    /**
     * data is the timely award id that was sent, not content from the reply.
     */
    void pickTimelyAward(String data);


    void pickDailySignInAward(String data);

    /**
     * RxLifecycle transformer used to tie a stream to this bridge's lifecycle.
     */
    LifecycleTransformer bindUntilEvent();
}
