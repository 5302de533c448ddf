/*
 * Runnable that starts the session manager by calling its init when run.
 */
package com.kwai.chat.kwailink.session;

class ManagerStartTask implements Runnable {

    final SessionManager manager;

    ManagerStartTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.init();
    }
}
