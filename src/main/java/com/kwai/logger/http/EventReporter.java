package com.kwai.logger.http;

import com.kwai.middleware.azeroth.Azeroth;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the steps of a log upload as statistics events.
 */
public final class EventReporter {

    private EventReporter() {
    }

    /**
     * Reports the server's answer to the start check and passes it on.
     */
    public static Boolean reportLogStartEvent(Boolean allowed) {
        Map<String, String> map = new HashMap<>();
        map.put("allowed", String.valueOf(allowed));
        Azeroth.getInstance().getStatistics().logEvent("obiwan", "", "obiwan_log_start", map);
        return allowed;
    }

    public static void reportEvent(String taskId, String did, int code, String message) {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("did", did);
        map.put("code", String.valueOf(code));
        map.put("message", message);
        Azeroth.getInstance().getStatistics().logEvent("obiwan", "", "obiwan_upload_result", map);
    }
}
