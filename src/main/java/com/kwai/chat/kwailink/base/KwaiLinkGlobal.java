package com.kwai.chat.kwailink.base;

import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.LinkLogConfig;

/**
 * The app's entry point to the link: called once per process before the client or the service is
 * used.
 */
public final class KwaiLinkGlobal {

    private KwaiLinkGlobal() {
    }

    /**
     * @param extra unused by this client; callers pass null
     */
    public static void init(LinkGlobalConfig config, ClientAppInfo clientAppInfo,
                            KwaiLinkDefaultServerInfo defaultServerInfo, LinkLogConfig logConfig, Object extra) {
        AppContextHolder.init(config, clientAppInfo, logConfig);
        ConfigManager.getInstance().setDefaultServerInfo(defaultServerInfo);
    }
}
