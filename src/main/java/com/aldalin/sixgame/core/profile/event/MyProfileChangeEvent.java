/*
 * Event object with no fields; only its type carries meaning to a receiver.
 */
package com.aldalin.sixgame.core.profile.event;

public class MyProfileChangeEvent {

    public MyProfileChangeEvent() {
    }
}
