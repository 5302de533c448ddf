// Stand-in for the maker's open SDK (com.kwai.opensdk.allin): its server settings. There is no
// settings service here, so there is no ad config.
package com.kwai.opensdk.allin.internal.manager;

import com.kwai.opensdk.allin.client.model.AdConfig;

public final class ConfigManager {
    private ConfigManager() {
    }

    public static AdConfig getAdConfig() {
        return null;
    }
}
