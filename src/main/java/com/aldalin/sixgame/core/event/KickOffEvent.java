/*
 * Event holding a reason string fixed at construction and read only through getReason().
 */
package com.aldalin.sixgame.core.event;

import android.support.annotation.Keep;

@Keep
public class KickOffEvent {

    private String reason;

    public KickOffEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

}
