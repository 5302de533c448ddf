/*
 * A Tracer that builds each entry as an optional bracketed tag followed by the message, in a
 * builder from LogPools, and then returns that builder to the pool.
 */
package logging.tracer;

import android.text.TextUtils;

import app.log.LogPools;

public final class LogcatTracer extends Tracer {

    private String tag = "LogcatTracer";

    public LogcatTracer(int levelMask, boolean enabled, String tag) {
        // The fixed mask and flag passed up here are then replaced by the constructor's arguments.
        super(63, true, LogFormatter.INSTANCE);
        setLevelMask(levelMask);
        setEnabled(enabled);
        // A null tag keeps the default field value.
        if (tag != null) {
            this.tag = tag;
        }
    }

    @Override
    protected void printLog(int level, String threadName, int threadId, long logTime, String tag, String message, Throwable throwable) {
        // The tag used here is the entry's own parameter, which hides the tag field.
        app.log.LogBuffer buffer = LogPools.obtainBuffer(tag, message);

        if (!TextUtils.isEmpty(tag)) {
            buffer.getBuilder().append("[").append(tag).append("]").toString();
        }
        buffer.getBuilder().append(message);
        // The text is built for each level but not printed.
        switch (level) {
            case 1:
                buffer.getBuilder().toString();
                break;
            case 2:
                buffer.getBuilder().toString();
                break;
            case 4:
                buffer.getBuilder().toString();
                break;
            case 8:
                buffer.getBuilder().toString();
                break;
            case 16:
                buffer.getBuilder().toString();
                break;
            case 32:
                buffer.getBuilder().toString();
                break;
        }

        LogPools.releaseBuffer(buffer);
    }

}
