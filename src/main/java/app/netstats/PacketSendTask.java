package app.netstats;

import app.task.TimedTask;

/**
 * 上报数据
 * 
 */
class PacketSendTask extends TimedTask {

    /**
     * Every value is copied in at construction, so execute reports the state from when the task
     * was created, not from when it runs.
     */
    final LinkMonitorReporter owner;
    final int cost;
    final int apnType;
    final int serverPort;
    final int errorCode;
    final int retry;

    final long seqId;

    final String clientIp;
    final String serverIp;
    final String command;
    final String apnName;

    PacketSendTask(LinkMonitorReporter reporter, String clientIp, String serverIp, int serverPort, String command,
                   int errorCode, int apnType, long lastSeqId, int timeCost, String netInfo, int retries) {
        this.owner = reporter;
        this.clientIp = clientIp;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.command = command;
        this.errorCode = errorCode;
        this.apnType = apnType;
        this.seqId = lastSeqId;
        this.cost = timeCost;
        this.apnName = netInfo;
        this.retry = retries;
    }

    @Override
    public void execute() {
        // The record is built only when the task runs. The retry count is passed to report
        // unchanged.
        MonitorRecord record = owner.buildRecord(clientIp, serverIp, serverPort, command, errorCode,
                apnType, seqId, cost, apnName);
        owner.report(record, retry);
    }
}
