/*
 * Gson-mapped settings that hold a host and a duration. The JSON keys "host" and "duration" bind
 * to the fields, and equals and hashCode compare both fields, so two parsed configs with the same
 * values are equal.
 */
package com.kwai.kanas.debug;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * DebugLoggerActivity接受到扫码结果后封装到DebugLoggerConfig对象，并交给KanasUploader进行处理。
 */
public class DebugLoggerConfig{

    @SerializedName("host")
    public String host;

    @SerializedName("duration")
    public int duration;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof DebugLoggerConfig) {
            DebugLoggerConfig p = (DebugLoggerConfig) o;
            // Either config's host may be null.
            return (host == null ? p.host == null : host.equals(p.host))
                    && duration == p.duration;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode accepts a null host, and it hashes the same two fields that equals
        // compares, so equal configs get equal hashes.
        return Arrays.hashCode(new Object[]{
                host,
                duration,
        });
    }
}
