/*
 * Runnable that reopens the session manager by calling its openImpl when run.
 */
package com.kwai.chat.kwailink.session;

class ManagerResetTask implements Runnable {

    final SessionManager manager;

    ManagerResetTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.openImpl();
    }
}
