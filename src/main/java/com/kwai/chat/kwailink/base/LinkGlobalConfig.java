package com.kwai.chat.kwailink.base;

import android.content.Context;

/**
 * Process-level settings handed to KwaiLinkGlobal.init: the context, the process name and the
 * monitor report address.
 */
public class LinkGlobalConfig {

    private final Context context;
    private final String processName;
    private String monitorUrl;

    public LinkGlobalConfig(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }

    public LinkGlobalConfig setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getProcessName() {
        return processName;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }
}
