/*
 * Sends app statistics events through the Kanas logger. The constructor builds a KanasConfig once,
 * and init hands that stored config to Kanas.get().startWithConfig. Each event method turns an
 * event name and an optional map into a Kanas Task. The map becomes a JSON string in the task's
 * params, and the task is queued with addTaskEvent. The pause, resume and page callbacks do
 * nothing, so only the event methods produce tasks.
 */
package com.kwai.chat.components.kanasstatistics;

import android.app.Application;
import android.content.Context;

import com.kwai.chat.components.statistics.IStatistics;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Task;
import com.kwai.middleware.azeroth.Azeroth;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KanasStatistics implements IStatistics {

    private static final String NONE_VALUE = "NONE";

    private static final List<String> HOSTS = Arrays.asList("log-primary.example", "log-secondary.example");

    private KanasConfig mConfig;

    public KanasStatistics(Application application, KanasAgent kanasAgent, boolean isDebug) {
        // The config is fixed here, so later flag changes do not reach it: logs are reported every
        // 10000 ms (10 s), isDebug turns on both the QR debug logger and the page info view, and
        // the device id is read from Azeroth's common params when the object is built.
        mConfig = KanasConfig.builder(application) //
                .platform(1)
                .hosts(HOSTS)
                .agent(kanasAgent)
                .enableQrDebugLogger(isDebug)
                .logReportIntervalMs(10000L) // 10s
                .deviceId(Azeroth.get().getCommonParams().getDeviceId())
                .showPageInfoView(isDebug).build();
    }

    /**
     * Only String keys are copied from the raw HashMap; other keys are skipped, so {"a"=1, 2="b"}
     * becomes params {"a":1}. If building the JSON throws, the task is still created with empty
     * params.
     */
    private Task getTask(String eventName, HashMap map) {
        String eventValue = "";
        try {
            if (map != null && map.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                for (Object o : map.keySet()) {
                    if (o instanceof String) {
                        jsonObject.put((String) o, map.get(o));
                    }
                }
                eventValue = jsonObject.toString();
            }
        } catch (Exception e) {
            // fall back to empty params
        }
        return getTask(eventName, eventValue);
    }

    /**
     * A null or empty map gives empty params, which is how onEvent(eventName, flag) sends a bare
     * event.
     */
    private Task getTaskValue(String eventName, Map<String, String> map) {
        String eventValue = "";
        try {
            if (map != null && map.size() > 0) {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                eventValue = json.toString();
            }
        } catch (Exception e) {
            // fall back to empty params
        }
        return getTask(eventName, eventValue);
    }

    /**
     * type, operationType and status are all 1. The session id is "sessionId" plus the current
     * time in ms, so two tasks built in the same millisecond share an id.
     */
    private Task getTask(String eventName, String eventValue) {
        return Task.builder().action(eventName).type(1).operationType(1)
                .status(1)
                .sessionId("sessionId" + System.currentTimeMillis())
                .params(eventValue)
                .realtime(true) // real time
                .build();
    }

    public KanasStatistics init(Application application) {
        Kanas.get().startWithConfig(application, mConfig);
        return this;
    }

    @Override
    public void onEvent(String eventName, int flag) {
        // flag is ignored, and the event is sent with empty params.
        Kanas.get().addTaskEvent(getTaskValue(eventName, null));
    }

    @Override
    public void onEventValue(String eventName, Map<String, String> map, int flag, int duration) {
        // Unlike the bare onEvent, an event with a null or empty map is dropped rather than sent.
        // flag and duration are not used.
        if (map == null || map.isEmpty()) {
            return;
        }
        Kanas.get().addTaskEvent(getTaskValue(eventName, map));
    }

    @Override
    public void onEvent(String eventName, HashMap map, int du) {
        // Same drop rule for the raw-map variant; du is not used.
        if (map == null || map.isEmpty()) {
            return;
        }
        Kanas.get().addTaskEvent(getTask(eventName, map));
    }

    @Override
    public void onPause(Context context, int type) {
    }

    @Override
    public void onResume(Context context, int type) {
    }

    @Override
    public void onPageEnd(String pageName, int type) {
    }

    @Override
    public void onPageStart(String pageName, int type) {
    }
}
