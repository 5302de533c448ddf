/*
 * Empty marker posted on the event bus each time a push token has been saved and uploaded.
 */
package com.aldalin.sixgame.core.thirdpush;

public class GetPushTokenEvent {
}
