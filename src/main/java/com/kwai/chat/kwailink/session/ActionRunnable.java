/*
 * Packages one manager action and its argument so that, when run, whatever state the manager is in
 * at that moment handles it, with the manager passed along.
 */
package com.kwai.chat.kwailink.session;

class ActionRunnable implements Runnable {
    final SessionManager manager;
    final SessionManager.Action action;
    final Object argument;

    ActionRunnable(SessionManager manager, SessionManager.Action action, Object argument) {
        this.manager = manager;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public void run() {
        manager.state.act(action, argument, manager);
    }
}
