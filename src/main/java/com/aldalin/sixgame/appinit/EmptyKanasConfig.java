/*
 * Supplies the statistics reporter built in AppInitManager with no location and no AB test map;
 * both methods return null and the constructor ignores its argument.
 */
package com.aldalin.sixgame.appinit;

import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.location.Location;

import java.util.Map;

class EmptyKanasConfig implements KanasAgent {
  EmptyKanasConfig(AppInitManager appInitManager) {

  }

  @Override
  public Location location() {
    return null;
  }

  @Override
  public Map<String, String> abTestConfig() {
    return null;
  }
}
