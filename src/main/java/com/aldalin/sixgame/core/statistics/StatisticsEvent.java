/*
 * Holds one statistics event for Gson serialization: an event id, optional string parameters and
 * an optional duration. Which constructor is used sets the type tag: 0 for id only, 1 with
 * parameters, 2 with parameters and duration. Readers can use the tag to tell which fields are
 * meaningful.
 */
package com.aldalin.sixgame.core.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class StatisticsEvent {

  @SerializedName("type")
  private byte type = 0;

  @SerializedName("duration")
  private int duration;
  /**
   * 事件id
   */
  @SerializedName("eventId")
  private String eventId;
  /**
   * 事件参数
   */
  @SerializedName("mapValue")
  private HashMap<String, String> mapValue;

  public StatisticsEvent(String eventId) {
    this.eventId = eventId;
  }

  /**
   * The given map is stored as is, not copied, so later changes by the caller show up in this
   * event.
   */
  public StatisticsEvent(String eventId, HashMap<String, String> mapValue) {
    this.type = 1;
    this.eventId = eventId;
    this.mapValue = mapValue;
  }

  /**
   * 构造方法
   *
   * @param eventId 事件id
   * @param mapValue 事件参数
   * @param duration 事件持续时长
   */
  public StatisticsEvent(String eventId, HashMap<String, String> mapValue,
      int duration) {
    this.type = 2;
    this.eventId = eventId;
    this.mapValue = mapValue;
    this.duration = duration;
  }

  public int getDuration() {
    return duration;
  }

  public String getEventId() {
    return eventId;
  }

  /**
   * Null for events built from an id alone.
   */
  public HashMap<String, String> getMapValue() {
    return mapValue;
  }

  public byte getType() {
    return type;
  }
}
