/*
 * Empty event type; its class alone signals that the server environment changed.
 */
package com.aldalin.sixgame.core.debug.event;

import android.support.annotation.Keep;

@Keep
public class ServerEnvironmentChangeEvent {
}
