/*
 * Declares a LifecycleTransformer bound to a given ActivityEvent. It also declares two methods
 * that each take a MsgCenterItem list and one that takes an error string.
 */
package com.aldalin.sixgame.personal.bridge;

import com.aldalin.sixgame.personal.data.MsgCenterItem;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public interface IMsgCenterBridge {
    LifecycleTransformer myBindUntilEvent(ActivityEvent activityEvent);

    void onGetData(List<MsgCenterItem> msgCenterItemList);

    void onLoadMoreData(List<MsgCenterItem> msgCenterItemList);

    void onGetDataFailed(String errorInfo);
}
