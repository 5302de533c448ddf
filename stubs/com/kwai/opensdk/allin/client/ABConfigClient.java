// Stand-in for the maker's open SDK (com.kwai.opensdk.allin), which is not in the tree and is not
// fetched: A/B settings. There is no settings service here, so no key has a value.
package com.kwai.opensdk.allin.client;

public class ABConfigClient {
    private static final ABConfigClient INSTANCE = new ABConfigClient();

    public static ABConfigClient getInstance() {
        return INSTANCE;
    }

    public Object getValue(String key) {
        return null;
    }
}
