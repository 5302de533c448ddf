/*
 * Extends IFriendBridge with one method taking a parsed MyAwardResponseData.
 */
package com.aldalin.sixgame.personal.bridge;

import com.aldalin.sixgame.personal.data.MyAwardResponseData;

public interface IInvitationBridge extends IFriendBridge {

    void onFetchMyAward(MyAwardResponseData data);
}
