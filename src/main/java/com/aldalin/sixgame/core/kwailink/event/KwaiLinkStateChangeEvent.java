/*
 * Empty type kept through code shrinking by @Keep; it carries no data, so only its type tells
 * subscribers anything.
 */
package com.aldalin.sixgame.core.kwailink.event;

import android.support.annotation.Keep;

@Keep
public class KwaiLinkStateChangeEvent {
}
