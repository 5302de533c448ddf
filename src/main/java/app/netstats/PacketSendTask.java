/*
 * Timed task that copies one connection result's fields into final fields when built. What is
 * reported is therefore what the caller passed, even if the caller's state changes before the task
 * runs.
 */
package app.netstats;

import app.task.TimedTask;

/**
 * 上报数据
 * 
 */
class PacketSendTask extends TimedTask {

    /**
     * Builds and sends the record; it must not be null, because execute calls it directly.
     */
    final LinkMonitorReporter owner;
    final int apnType;
    final int cost;
    final int serverPort;
    final int errorCode;
    final int reportInterval;

    final long seqId;

    final String clientIp;
    final String serverIp;
    final String command;
    final String apnName;

    /**
     * netInfo is stored as apnName and lastSeqId as seqId. The argument order differs from the
     * field order, so callers must match positions carefully.
     */
    PacketSendTask(LinkMonitorReporter reporter, String clientIp, String serverIp, int serverPort, String command,
                   int errorCode, int cost, long lastSeqId, int apnType, String netInfo, int reportInterval) {
        this.owner = reporter;
        this.clientIp = clientIp;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.command = command;
        this.errorCode = errorCode;
        this.cost = cost;
        this.seqId = lastSeqId;
        this.apnType = apnType;
        this.apnName = netInfo;
        this.reportInterval = reportInterval;
    }

    @Override
    public void execute() {
        // The record is built only when the task runs. The report interval is passed to report
        // unchanged.
        MonitorRecord record = owner.buildRecord(clientIp, serverIp, serverPort, command, errorCode,
                cost, seqId, apnType, apnName);
        owner.report(record, reportInterval);
    }
}
