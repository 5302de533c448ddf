package com.aldalin.sixgame.personal.presenter;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server codes that the scanner passes on as a refused invite code (the invalid-code screen)
 * instead of failing the submit.
 */
public class InviteCodePresenterTest {

    @Test
    public void refusedCodesAreTheInviteErrorRange() {
        InviteCodePresenter presenter = new InviteCodePresenter(null);
        assertTrue(presenter.isInviteSuccessCode(70100));
        assertTrue(presenter.isInviteSuccessCode(70301));
        assertTrue(presenter.isInviteSuccessCode(70309));
        assertFalse(presenter.isInviteSuccessCode(70300));
        assertFalse(presenter.isInviteSuccessCode(70310));
        assertFalse(presenter.isInviteSuccessCode(-1));
    }
}
