/*
 * Forwards the ad SDK's report events to StatisticsFacade. Only HashMap instances are passed on,
 * since the call takes a HashMap. Other maps, and null, are dropped.
 */
package com.aldalin.sixgame.core.advertisement;

import com.kwai.allin.ad.base.Log;

import com.kwai.chat.components.statistics.StatisticsFacade;

import java.util.HashMap;
import java.util.Map;

class AdsReportProxy implements Log.Report {

    @Override
    public void report(String event, Map<String, String> map) {
        if (map instanceof HashMap) {
            StatisticsFacade.logEvent(event, (HashMap) map);
        }
    }
}
