/*
 * Message center view contract. It replaces or appends the notification list and sets the title.
 * It also supplies an RxLifecycle transformer bound to an activity event.
 */
package com.aldalin.sixgame.personal.view2;

import com.aldalin.sixgame.personal.model.NotificationItem;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public interface MsgCenterView {

    void showMessages(List<NotificationItem>  messages);

    void showMoreMessages(List<NotificationItem>  messages);

    void showTitle(String title);

    LifecycleTransformer bindUntilEvent(ActivityEvent event);
}
