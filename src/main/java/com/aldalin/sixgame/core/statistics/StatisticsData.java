/*
 * Statistics event record serialized by Gson under the SerializedName keys. Each constructor sets
 * type to match what it was given: count for an id alone, map for an id with a map, and compute
 * when a duration is added. There are no setters, so the fields are fixed at construction.
 */
package com.aldalin.sixgame.core.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 打点数据模型
 */

public class StatisticsData {

    @SerializedName("type")
    private byte type;

    @SerializedName("eventId")
    private String eventId;

    @SerializedName("mapValue")
    private HashMap<String, String> mapValue;

    @SerializedName("duration")
    private int duration;

    /**
     * mapValue stays null and duration stays 0 here.
     */
    public StatisticsData(String eventId) {
        this.type = StatisticsDataTypeEnum.TYPE_STATISTICS_COUNT;
        this.eventId = eventId;
    }

    public int getDuration() {
        return duration;
    }

    public String getEventId() {
        return eventId;
    }

    public HashMap<String, String> getMapValue() {
        return mapValue;
    }

    public byte getType() {
        return type;
    }

    public StatisticsData(String eventId, HashMap<String, String> mapValue) {
        this.type = StatisticsDataTypeEnum.TYPE_STATISTICS_MAP;
        this.eventId = eventId;
        // The caller's map is kept by reference, so later changes to it show up in this record.
        this.mapValue = mapValue;
    }

    public StatisticsData(String eventId, HashMap<String, String> mapValue, int duration) {
        this.type = StatisticsDataTypeEnum.TYPE_STATISTICS_COMPUTE;
        this.eventId = eventId;
        this.mapValue = mapValue;
        this.duration = duration;
    }

}
