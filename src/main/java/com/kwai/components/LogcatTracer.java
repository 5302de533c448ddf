/*
 * Tracer that takes its level mask, enabled flag and tag from the constructor. Its formatted-trace
 * hook builds a process-name prefix when a process name is given, then handles each of the six
 * single-bit levels the same way.
 */
package com.kwai.components;

import android.text.TextUtils;

import app.util.StringBuilderHelper;
import logging.tracer.LogFormatter;
import logging.tracer.Tracer;

public final class LogcatTracer extends Tracer
{
    /**
     * Keeps this default unless the constructor receives a non-null tag; an empty string still
     * replaces it.
     */
    private String TAG = "LogcatTracer";

    public LogcatTracer(int level, boolean enable, String tag) {
        // The base starts with mask 63 (1+2+4+8+16+32, the six levels doTrace switches on) and
        // enabled, then the next two calls apply the caller's values.
        super(63, true, LogFormatter.INSTANCE);
        setLevelMask(level);
        setEnabled(enable);

        if (tag != null) {
            this.TAG = tag;
        }
    }

    @Override
    protected void doTrace(int level, String filename, long time,
                           long threadId, String processName, String logData, Throwable err)
    {
        String processStr = "";

        // TextUtils.isEmpty is true for both null and "", so either leaves processStr as "".
        if (!TextUtils.isEmpty(processName)) {
            processStr = StringBuilderHelper.concat("", processName, "");
        }

        // A combined value such as 3 matches no case and does nothing.
        switch (level)
        {
            case 1:
                StringBuilderHelper.join(processStr, logData);
                break;
            case 2:
                StringBuilderHelper.join(processStr, logData);
                break;
            case 4:
                StringBuilderHelper.join(processStr, logData);
                break;
            case 8:
                StringBuilderHelper.join(processStr, logData);
                break;
            case 16:
                StringBuilderHelper.join(processStr, logData);
                break;
            case 32:
                StringBuilderHelper.join(processStr, logData);
                break;
        }
    }

    @Override
    protected void doTrace(String logData)
    {
    }
}
