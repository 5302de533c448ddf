// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): the settings PayManager starts with.
package com.yxcorp.gateway.pay.api;

public class PayInitConfig {
    private String debugHostUrl;
    private String clientTokenKey;
    private PayRetrofitInitConfig retrofitConfig;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getClientTokenKey() {
        return clientTokenKey;
    }

    public PayRetrofitInitConfig getRetrofitConfig() {
        return retrofitConfig;
    }

    public static class Builder {
        private final PayInitConfig config = new PayInitConfig();

        public Builder setDebugHostUrl(String debugHostUrl) {
            config.debugHostUrl = debugHostUrl;
            return this;
        }

        public Builder setClientTokenKey(String clientTokenKey) {
            config.clientTokenKey = clientTokenKey;
            return this;
        }

        public Builder setRetrofitConfig(PayRetrofitInitConfig retrofitConfig) {
            config.retrofitConfig = retrofitConfig;
            return this;
        }

        public PayInitConfig build() {
            return config;
        }
    }
}
