package com.kwai.components;

import android.text.TextUtils;

import support.text.string.concat.StringConcat;

public final class LogcatTracer extends Tracer
{
    private String TAG = "LogcatTracer";

    public LogcatTracer(int level, boolean enable, String tag) {
        setTraceLevel(level);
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

        if (!TextUtils.isEmpty(processName)) {
            processStr = StringConcat.concat("", processName, "");
        }

        switch (level)
        {
            case 1:
                StringConcat.join(processStr, logData);
                break;
            case 2:
                StringConcat.join(processStr, logData);
                break;
            case 4:
                StringConcat.join(processStr, logData);
                break;
            case 8:
                StringConcat.join(processStr, logData);
                break;
            case 16:
                StringConcat.join(processStr, logData);
                break;
            case 32:
                StringConcat.join(processStr, logData);
                break;
        }
    }

    @Override
    protected void doTrace(String logData)
    {
    }
}
