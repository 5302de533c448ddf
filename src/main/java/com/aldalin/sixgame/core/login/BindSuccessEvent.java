/*
 * Empty type with no fields; its type alone is the signal.
 */
package com.aldalin.sixgame.core.login;

public class BindSuccessEvent {
}
