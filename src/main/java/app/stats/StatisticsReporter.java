/*
 * Sends analytics events through the Kanas SDK: the constructor builds a KanasConfig, start hands
 * it to Kanas, and the onEvent and onEventValue overloads each build a Task and queue it with
 * addTaskEvent. Every task gets the same fixed type, operation type and status, a real-time flag,
 * a time-based session id and its attributes flattened into a JSON string.
 */
package app.stats;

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

/**
 * Only the event methods send anything. The page and pause/resume callbacks are empty.
 */
public class StatisticsReporter implements IStatistics {
    /**
     * Built once in the constructor and read only by start.
     */
    private KanasConfig kanas;

    private static final List<String> HOSTS = Arrays.asList("ulog-sdk.gifshow.com",
            "ulog-sdk.ksapisrv.com");

    /**
     * The builder is fully configured before build() builds kanas; start() later hands that object to
     * Kanas.
     */
    public StatisticsReporter(Application context, KanasAgent clientConfig, boolean debugOn) {
        KanasConfig.Builder builder = KanasConfig.builder(context);
        builder.platform(1);
        builder.hosts(HOSTS);
        builder.agent(clientConfig);
        builder.enableQrDebugLogger(debugOn);
        // Report interval of 10000 ms, that is 10 seconds.
        builder.logReportIntervalMs(10000L);
        // The device id is read once, at construction, from Azeroth's common params.
        builder.deviceId(Azeroth.get().getCommonParams().getDeviceId());
        builder.showPageInfoView(Boolean.valueOf(debugOn));
        kanas = builder.build();
    }

    /**
     * Returns this so construction and start can be chained.
     */
    public StatisticsReporter start(Application app) {
        Kanas.get().startWithConfig(app, kanas);
        return this;
    }

    @Override
    public void onEvent(String eventId, int olderVersionLabel) {
        // A null map gives empty params, so this overload sends every event.
        Kanas.get().addTaskEvent(buildEvent(eventId, null));
    }

    private Task buildEvent(String eventId, Map<String, String> map) {
        // Params stay the empty string when the map is null or empty or JSON building throws; the
        // event is still sent.
        String json = "";
        if (map != null && map.size() > 0) {
            try {
                JSONObject obj = new JSONObject();
                for (Map.Entry<String, String> v : map.entrySet()) {
                    obj.put(v.getKey(), v.getValue());
                }
                json = obj.toString();
            } catch (Exception e) {

            }
        }

        Task.Builder builder = Task.builder();
        builder.action(eventId);

        builder.type(1);
        builder.operationType(1);
        builder.status(1);
        // The id is "sessionId" followed by the current time in milliseconds, so events built in
        // different milliseconds get different ids.
        builder.sessionId("sessionId" + System.currentTimeMillis());
        builder.params(json);

        builder.realtime(true);
        return builder.build();
    }

    @Override
    public void onEvent(String eventId, HashMap attributes, int many) {
        // A null or empty map drops the event entirely, unlike onEvent(String, int), which sends it with
        // no map data.
        if (attributes == null || attributes.isEmpty()) {
            return;
        }

        Kanas logger = Kanas.get();
        String json = "";
        if (attributes.size() > 0) {
            try {
                JSONObject obj = new JSONObject();
                // Only String keys are copied and other keys are skipped. Example: {"a"→"1",
                // 2→"x"} yields params {"a":"1"}.
                for (Object k : attributes.keySet()) {
                    if (k instanceof String) {
                        obj.put((String) k, attributes.get(k));
                    }
                }
                json = obj.toString();
            } catch (Exception e) {

            }
        }

        Task.Builder builder = Task.builder();
        builder.action(eventId);

        builder.type(1);
        builder.operationType(1);
        builder.status(1);
        builder.sessionId("sessionId" + System.currentTimeMillis());
        builder.params(json);

        builder.realtime(true);
        logger.addTaskEvent(builder.build());
    }

    @Override
    public void onPause(Context context, int olderVersionLabel) {

    }

    @Override
    public void onEventValue(String eventId, Map<String, String> attributes, int duration, int many) {
        // As with the HashMap overload, a null or empty map sends nothing; otherwise buildEvent
        // flattens it to JSON.
        if (attributes == null || attributes.isEmpty()) {
            return;
        }
        Kanas.get().addTaskEvent(buildEvent(eventId, attributes));
    }

    @Override
    public void onPageEnd(String id, int olderVersionLabel) {

    }

    @Override
    public void onResume(Context context, int olderVersionLabel) {

    }

    @Override
    public void onPageStart(String id, int olderVersionLabel) {

    }
}
