package com.aldalin.sixgame.personal;

/**
 * Drops the invite code held for the former account and loads the one of the current account.
 */
class InviteCodeRefreshTask implements Runnable {
    private final PersonalManager manager;

    InviteCodeRefreshTask(PersonalManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.inviteCode = null;
        manager.loadInviteCode();
    }
}
