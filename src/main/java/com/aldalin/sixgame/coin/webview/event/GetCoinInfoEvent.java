/*
 * Carries the coin count parsed from the IPC reply to bus subscribers.
 */
package com.aldalin.sixgame.coin.webview.event;

import android.support.annotation.Keep;

@Keep
public class GetCoinInfoEvent {

    public int mCount;

    public GetCoinInfoEvent(int count) {
        this.mCount = count;
    }
}
