/*
 * Tears down the manager's master session, or its in-progress session attempts, and returns the
 * manager to SM_NO_STATE.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.service.HeartbeatAlarm;

class MasterSessionResetTask implements Runnable {

    final SessionManager manager;

    MasterSessionResetTask(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The alarm stops in every state, even when neither branch below matches and the state is
        // left unchanged.
        HeartbeatAlarm.stop();
        if ((manager.state == SessionManager.State.SM_MASTER_SESSION)
                || (manager.state == SessionManager.State.SM_MASTER_SESSION_REGISTERED)) {
            if (manager.masterSession != null) {
                manager.masterSession.close();
                manager.masterSession = null;
            }

            manager.setState(SessionManager.State.SM_NO_STATE);
        } else if (manager.state == SessionManager.State.SM_TRING_SESSION) {
            // abort
            manager.interruptedSessions.clear();
            // interruptedSessions is emptied and refilled with the trying sessions, so the shared
            // helper closes and clears exactly that set.
            manager.interruptedSessions.addAll(manager.tryingSessions);
            manager.clearAndCloseSessions(manager.interruptedSessions);
            manager.setState(SessionManager.State.SM_NO_STATE);
        }

    }
}
