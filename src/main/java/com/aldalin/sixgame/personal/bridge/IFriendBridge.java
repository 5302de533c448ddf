/*
 * Declares a LifecycleTransformer getter and one method taking a FriendAwardItem list with paging
 * data: a next offset, a state text and a has-more flag.
 */
package com.aldalin.sixgame.personal.bridge;

import com.aldalin.sixgame.personal.data.FriendAwardItem;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface IFriendBridge {

    LifecycleTransformer bindUntilEvent();

    void onFetchInvitedFriends(List<FriendAwardItem> datas, String nextOffset, String stateDesc,
                               boolean hasMore);

}
