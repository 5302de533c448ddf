/*
 * Static logging and event-reporting facade: log calls prefix the tag and forward to a replaceable
 * Logger, and report calls forward to a replaceable Report. Until setLogger installs a Logger
 * every message is discarded, and until setReport installs a Report events are formatted into one
 * line and sent through the debug log.
 */
package com.kwai.allin.ad.base;

import java.util.HashMap;
import java.util.Map;

// 打印log 回拉log
public class Log {
    private static final String DEFAULT_TAG = "ad_2.0.2";

    /**
     * Example: tag "HttpUtil" becomes "ad_2.0.2_HttpUtil".
     */
    private static String changeTag(String tag) {
        return DEFAULT_TAG + "_" + tag;
    }

    private static Logger logger = new Logger() {
        @Override
        public void v(String tag, String msg) {

        }

        @Override
        public void d(String tag, String msg) {

        }

        @Override
        public void i(String tag, String msg) {

        }

        @Override
        public void w(String tag, String msg) {

        }

        @Override
        public void e(String tag, String msg) {

        }
    };

    public interface Logger {
        void v(String tag, String msg);
        void d(String tag, String msg);
        void i(String tag, String msg);
        void w(String tag, String msg);
        void e(String tag, String msg);
    }

    private static Report report;

    public interface Report {
        void report(String event, Map<String, String> options);
    }

    public static void d(String tag, String msg) {
        // setLogger accepts null, which silences every level through these checks.
        if (logger != null) {
            logger.d(changeTag(tag), msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logger != null) {
            logger.e(changeTag(tag), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logger != null) {
            logger.i(changeTag(tag), msg);
        }
    }

    public static void report(String event, Map<String, String> options) {
        if (report != null) {
            report.report(event, options);
        } else {
            // Example: event "load" with options {ad_slot: "s1"} logs "Action:load ad_slot:s1"
            // under tag "ad_2.0.2_report"; entry order follows the map's iteration order.
            StringBuilder sb = new StringBuilder("Action:" + event);
            // With null options nothing is logged at all, not even the event name.
            if (options != null) {
                for (Map.Entry<String, String> stringStringEntry : options.entrySet()) {
                    sb.append(" ");
                    sb.append(stringStringEntry.getKey());
                    sb.append(":");
                    sb.append(stringStringEntry.getValue());
                }
                d("report", sb.toString());
            }
        }
    }

    /**
     * Packs a load event into four options: sdkVersion as ad_product, slotId as ad_slot, and
     * position and called as decimal strings under ad_type and ad_source.
     */
    public static void reportLoad(String action, int called, int position, String slotId, String sdkVersion) {
        Map<String, String> options = new HashMap<>();
        options.put("ad_product", sdkVersion);
        options.put("ad_slot", slotId);
        options.put("ad_type", ""+position);
        options.put("ad_source", ""+called);
        report(action, options);
    }

    public static void setLogger(Logger logger) {
        Log.logger = logger;
    }

    public static void setReport(Report report) {
        Log.report = report;
    }

    public static void v(String tag, String msg) {
        if (logger != null) {
            logger.v(changeTag(tag), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logger != null) {
            logger.w(changeTag(tag), msg);
        }
    }
}
