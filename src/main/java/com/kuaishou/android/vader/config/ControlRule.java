package com.kuaishou.android.vader.config;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Control rule whose getters never return null. A missing action yields a new
 * DefaultControlAction, and missing conditions yield a new empty list on each call.
 */
@Keep
public class ControlRule {
  private ControlAction action;
  private List<MatchingCondition> matchingConditions;

  public ControlAction getAction() {
    return action == null ? new DefaultControlAction() : action;
  }

  public List<MatchingCondition> getConditions() {
    // The fallback list is not stored, so adding to it does not change the rule.
    return matchingConditions == null ? new ArrayList<>() : matchingConditions;
  }
}
