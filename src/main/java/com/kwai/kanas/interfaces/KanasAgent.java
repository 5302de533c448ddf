package com.kwai.kanas.interfaces;

import com.kwai.kanas.location.Location;

import java.util.Map;

/**
 * What the app adds to every Kanas record: its A/B test config and its location, either may be
 * null.
 */
public interface KanasAgent {

    Location location();

    Map<String, String> abTestConfig();
}
