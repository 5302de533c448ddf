package com.aldalin.sixgame.core.login;

/**
 * Carries the entered phone number; receiving it opens the verify-code page.
 */
public class PhoneNumEvent {
    public String phoneNum;

    /**
     * Create a new {@code PhoneNumEvent} object with the given source object of phoneNum.
     *
     * @param phoneNum   phoneNum
     */
    public PhoneNumEvent(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
