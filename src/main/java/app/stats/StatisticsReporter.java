package app.stats;

import android.app.Application;
import android.content.Context;

import com.kwai.chat.components.statistics.a_2;
import com.kwai.kanas.A;
import com.kwai.kanas.interfaces.e;
import com.kwai.kanas.interfaces.g;
import com.kwai.kanas.interfaces.l;
import com.aldalin.sixgame.core.init.AzerothInitParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only the event methods send anything. The overloads taking a Context, and a(String, int) and
 * c(String, int), are empty.
 */
public class StatisticsReporter implements a_2 {
    private g kanas;

    private static final List<String> HOSTS = Arrays.asList("ulog-sdk.gifshow.com",
            "ulog-sdk.ksapisrv.com");

    /**
     * The builder is fully configured before c() builds kanas; start() later hands that object to
     * A.d().
     */
    public StatisticsReporter(Application context, e clientConfig, boolean debugOn) {
        g.a_2 builder = g.m();
        builder.a(1);
        builder.b(HOSTS);
        builder.a(clientConfig);
        builder.f(debugOn);
        builder.f(10000L);
        builder.a(((AzerothInitParams) com.kwai.middleware.azeroth.a_2.a().b()).getKanasParam());
        builder.a(Boolean.valueOf(debugOn));
        kanas = builder.c();
    }

    /**
     * Returns this so construction and start can be chained.
     */
    public StatisticsReporter start(Application app) {
        A.d().a(app, kanas);
        return this;
    }

    @Override
    public void b(String s, int i) {
        A.d().a(buildEvent(s, null));
    }

    /**
     * Entries become one JSON object. A null or empty map, or any exception while building it,
     * sends the event without map data.
     */
    private l buildEvent(String s, Map<String, String> map) {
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

        l.a_2 builder = l.b();
        builder.a(s);

        builder.d(1);
        builder.b(1);
        builder.c(1);
        // The millisecond time changes the value per event, and two events built in the same
        // millisecond share it. For example, 12345 gives "sessionId12345".
        builder.c("sessionId" + System.currentTimeMillis());
        builder.b(json);

        builder.a(true);
        return builder.c();
    }

    @Override
    public void a(String s, HashMap hashMap, int i) {
        // A null or empty map drops the event entirely, unlike b(String, int), which sends it with
        // no map data.
        if (hashMap == null || hashMap.isEmpty()) {
            return;
        }

        A logger = A.d();
        String json = "";
        if (hashMap.size() > 0) {
            try {
                JSONObject obj = new JSONObject();
                // Keys that are not Strings are skipped without notice; values are put as stored.
                for (Object k : hashMap.keySet()) {
                    if (k instanceof String) {
                        obj.put((String) k, hashMap.get(k));
                    }
                }
                json = obj.toString();
            } catch (Exception e) {

            }
        }

        l.a_2 builder = l.b();
        builder.a(s);

        builder.d(1);
        builder.b(1);
        builder.c(1);
        builder.c("sessionId" + System.currentTimeMillis());
        builder.b(json);

        builder.a(true);
        logger.a(builder.c());
    }

    /**
     * Does nothing; the call is accepted and discarded.
     */
    @Override
    public void a(Context context, int i) {

    }

    @Override
    public void a(String s, Map<String, String> map, int i, int i1) {
        if (map == null || map.isEmpty()) {
            return;
        }
        A.d().a(buildEvent(s, map));
    }

    @Override
    public void a(String s, int i) {

    }

    @Override
    public void b(Context context, int i) {

    }

    @Override
    public void c(String s, int i) {

    }
}
