/*
 * Static helpers for the monitor table: column index lookup by name, record id allocation and
 * clearing of stored rows.
 */
package app.netstats;

import com.kwai.chat.kwailink.debug.DebugLogger;

class MonitorHelper {
    private static long lastId = -1;

    public static int columnIndex(String columnName) {
        return MonitorDatabase.getInstance().getHolder().getColumnIndex(columnName);
    }

    /**
     * Seeds lazily from the largest stored id, then counts up; if the largest id is 40, calls
     * return 41, 42 and so on. If loading fails, lastId stays unset and 1 is returned, so the next
     * call tries loading again.
     */
    public synchronized static long nextId() {
        if(lastId <= 0) {
            lastId = loadMaxId();
            if(lastId <= 0) {
                return 1;
            }
        }
        lastId = lastId + 1;
        return lastId;
    }

    private synchronized static long loadMaxId() {
        try {
            long maxId = MonitorDatabase.getInstance().queryMaxId();
            return Math.max(maxId, 1);
        } catch (Throwable t) {
            DebugLogger.errorCause("LinkMonitorBiz", t);
        }
        return 0;
    }

    public static void trimRecords() {
        try {
            MonitorDatabase.getInstance().deleteAllRows(false);
        } catch (Throwable t) {
            DebugLogger.errorCause("LinkMonitorBiz", t);
        }
    }
}
