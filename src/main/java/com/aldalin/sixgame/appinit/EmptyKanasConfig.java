package com.aldalin.sixgame.appinit;

import com.kwai.kanas.placeholder.a_2;
import com.kwai.kanas.interfaces.e;

import java.util.Map;

/**
 * Both accessors return null, and the constructor argument is ignored.
 */
class EmptyKanasConfig implements e {
  EmptyKanasConfig(AppInitManager appInitManager) {

  }

  @Override
  public a_2 a() {
    return null;
  }

  @Override
  public Map<String, String> b() {
    return null;
  }
}
