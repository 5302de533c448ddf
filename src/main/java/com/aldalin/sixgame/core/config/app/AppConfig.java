package com.aldalin.sixgame.core.config.app;

public abstract class AppConfig {

    static final String JSON_KEY_VERSION = "version";

    /**
     * Raw server text, set only after a fetch and cleared once saveToLocal has persisted it.
     */
    protected String originValue;

    /**
     * Sent back to the server as the known version of this module.
     */
    protected long version;

    /**
     * set config string value we got.
     */
    public void setConfig(String jsonStr) {
        parseJSONString(jsonStr);
    }

    /**
     * clear the string value we got from server side
     */
    public void clearValue() {
        originValue = null;
    }


    protected abstract void parseJSONString(String jsonStr);
}
