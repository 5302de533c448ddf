/*
 * Turns one log entry into a line of text: a level marker, a slash, the time with milliseconds,
 * the process id and thread in brackets, an optional bracketed tag, the message and a newline. A
 * stack trace follows when a throwable is given. The text is built in a builder obtained from
 * LogPools, and that buffer is handed back once the string is made. Both tracers use the shared
 * INSTANCE.
 */
package logging.tracer;

import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import app.log.LogPools;

public class LogFormatter {

    public static final LogFormatter INSTANCE = new LogFormatter();

    public LogFormatter() {
        super();
    }

    public String formatLog(int level, String threadName, long threadId,
                            long logTime, String tag, String message, Throwable throwable) {
        try {
            app.log.LogBuffer buffer = LogPools.obtainBuffer(tag, message);
            StringBuilder builder = buffer.getBuilder();

            switch (level) {
                case 1:
                    builder.append("");
                    break;
                case 2:
                    builder.append("");
                    break;
                case 4:
                    builder.append("");
                    break;
                case 8:
                    builder.append("");
                    break;
                case 16:
                    builder.append("");
                    break;
                case 32:
                    builder.append("");
                    break;
                // Any level other than the six single bits shows as a dash.
                default:
                    builder.append("-");
                    break;
            }
            builder.append('/');
            builder.append(formatTime(logTime));
            builder.append(' ');

            builder.append("[" + android.os.Process.myPid() + "]");
            builder.append('[');
            // Without a thread name the first brackets stay empty; otherwise they hold name:id.
            if (TextUtils.isEmpty(threadName)) {
                builder.append("");
            } else {
                builder.append(threadName);
                builder.append(":");
                builder.append(threadId);
            }

            if (TextUtils.isEmpty(tag)) {
                builder.append(']');
                builder.append(' ');
                builder.append(message);
                builder.append('\n');
            } else {
                builder.append(']');
                builder.append('[');
                builder.append(tag);
                builder.append(']');
                builder.append(' ');
                builder.append(message);
                builder.append('\n');
            }

            if (throwable != null) {
                builder.append("****Exception : \n");
                String trace = Log.getStackTraceString(throwable);
                builder.append(trace);
                builder.append('\n');
            }
            String formatted = builder.toString();

            LogPools.releaseBuffer(buffer);
            return formatted;
        } catch (OutOfMemoryError e) {
            return "";
        }
    }

    public static String formatTime(long logTime) {
        // Milliseconds are padded to three digits, so 5 becomes .005, 42 becomes .042 and 123
        // stays .123.
        long mill = logTime % 1000;
        Time time = new Time();
        time.set(logTime);
        StringBuilder builder = new StringBuilder();
        builder.append(time.format(""));
        builder.append('.');
        if (mill < 10) {
            builder.append("00");
        } else if (mill < 100) {
            builder.append('0');
        }
        builder.append(mill);
        return builder.toString();
    }

}
