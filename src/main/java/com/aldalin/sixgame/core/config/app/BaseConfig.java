/*
 * Base of parsed configs: version is sent on refresh, and rawData is pending to be saved.
 */
package com.aldalin.sixgame.core.config.app;

public abstract class BaseConfig {

    protected long version;
    protected String rawData;

    /**
     * 解析配置数据
     */
    protected abstract void parse(String data);
}
