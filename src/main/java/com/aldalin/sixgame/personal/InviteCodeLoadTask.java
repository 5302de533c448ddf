package com.aldalin.sixgame.personal;

/**
 * Loads the invite code of the current user in the background.
 */
class InviteCodeLoadTask implements Runnable {
    private final PersonalManager manager;

    InviteCodeLoadTask(PersonalManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadInviteCode();
    }
}
