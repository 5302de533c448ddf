/*
 * Base contract for award screens: it shows a list of friend awards along with the hasMore flag,
 * and it supplies a lifecycle transformer.
 */
package com.aldalin.sixgame.personal.view2;

import com.aldalin.sixgame.personal.model.FriendAwardItem;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface AwardListView {
    void showAwardList(List<FriendAwardItem> awards, boolean hasMore);

    LifecycleTransformer getLifecycleProvider();
}
