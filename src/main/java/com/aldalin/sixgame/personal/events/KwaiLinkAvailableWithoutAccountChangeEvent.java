package com.aldalin.sixgame.personal.events;

/**
 * Posted when the link connects and no account change is waiting for it.
 */
public class KwaiLinkAvailableWithoutAccountChangeEvent {
}
