/*
 * Base for profiles that carry a timestamp, which stays 0 until setTimestamp or a subclass assigns
 * it.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.Describable;

/**
 * 带时间戳的Profile基础类
 */
public abstract class TimestampedProfile implements Describable {

    /**
     * 时间戳
     */
    protected long timestamp = 0;

    /**
     * 设置时间戳
     */
    public void setTimestamp(long aTimestamp) {
        timestamp = aTimestamp;
    }
}
