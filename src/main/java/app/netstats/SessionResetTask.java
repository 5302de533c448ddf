/*
 * Timed task whose run calls MonitorHelper.trimRecords; its constructor stores nothing.
 */
package app.netstats;

import app.task.TimedTask;

class SessionResetTask extends TimedTask {

    SessionResetTask(LinkMonitorReporter reporter) { }

    @Override
    public void execute() {
        MonitorHelper.trimRecords();
    }
}
