package com.aldalin.sixgame.personal.events;

/**
 * Posted when the account that is logged in is a visitor.
 */
public class MyAccountChangeToVisitorEvent {
}
