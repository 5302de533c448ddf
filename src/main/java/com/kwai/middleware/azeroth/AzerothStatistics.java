package com.kwai.middleware.azeroth;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Task;

import org.json.JSONObject;

import java.util.Map;

/**
 * Lets the SDK modules log their own events; they go to Kanas as task events named by the event,
 * with the SDK name as details and the values as JSON params.
 */
public class AzerothStatistics {

    public void logEvent(String sdkName, String subBiz, String eventName, Map<String, String> values) {
        JSONObject params = new JSONObject();
        try {
            if (values != null) {
                for (Map.Entry<String, String> e : values.entrySet()) {
                    params.put(e.getKey(), e.getValue());
                }
            }
            if (subBiz != null && !subBiz.isEmpty()) {
                params.put("subBiz", subBiz);
            }
        } catch (org.json.JSONException ignored) {
            // keys are never null here
        }
        Kanas.get().addTaskEvent(Task.builder()
                .action(eventName)
                .details(sdkName)
                .params(params.toString())
                .build());
    }
}
