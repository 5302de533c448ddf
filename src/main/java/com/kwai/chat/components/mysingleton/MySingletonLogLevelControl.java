/*
 * Holds the key MySingletonManager passes to LogControl's switches.
 */
package com.kwai.chat.components.mysingleton;

public class MySingletonLogLevelControl {
    public static final String NAME = "log_control_mysingleton";
}
