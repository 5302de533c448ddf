package com.aldalin.sixgame.appinit;

import android.content.Context;

import com.kwai.chat.components.statistics.Statistics;
import com.kwai.chat.components.statistics.StatisticsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the events the screens log through StatisticsFacade on to the statistics sinks: a map
 * event as an event with attributes, a params event with its value, an ended event as a count.
 * Timed starts, cancels and contexts have no sink call and are dropped.
 */
class StatisticsFacadeListener implements StatisticsListener {

  @Override
  public void onEventEnd(String event, int type) {
    Statistics.onEvent(event);
  }

  @Override
  public void onEventCancel(String event, int type) {
  }

  @Override
  public void onContextStop(Context context, int type) {
  }

  @Override
  public void onEventWithMap(String event, HashMap map, int type) {
    Statistics.onEvent(event, map);
  }

  @Override
  public void onEventWithParams(String event, Map<String, String> map, int eventType, int type) {
    Statistics.onEventValue(event, map, eventType);
  }

  @Override
  public void onContextStart(Context context, int type) {
  }

  @Override
  public void onEventStart(String event, int type) {
  }
}
