package com.aldalin.sixgame.core.login;

/**
 * Marker event with no data; only its type matters to subscribers.
 */
public class ServiceTokenChangeEvent {
}
