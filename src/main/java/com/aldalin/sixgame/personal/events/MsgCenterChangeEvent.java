package com.aldalin.sixgame.personal.events;

/**
 * Posted whenever the message-center badge is set; readers ask PersonalManager for its state.
 */
public class MsgCenterChangeEvent {
}
