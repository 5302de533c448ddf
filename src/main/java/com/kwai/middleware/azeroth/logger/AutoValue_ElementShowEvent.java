/*
 * Holds an immutable element-show event with common parameters, a required action, and optional
 * params and details strings. equals compares against any ElementShowEvent through its accessors
 * and uses null-aware checks for the two optional fields. hashCode mixes the same four fields in
 * the same order, so equal events hash alike. toBuilder wraps the event in a Builder that reads
 * its properties.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;

final class AutoValue_ElementShowEvent extends ElementShowEvent {
  private final CommonParams commonParams;
  private final String action;
  private final String params;
  private final String details;

  private AutoValue_ElementShowEvent(
      CommonParams commonParams,
      String action,
      @Nullable String params,
      @Nullable String details) {
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
    this.details = details;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Override
  public String action() {
    return action;
  }

  @Override
  @Nullable
  public String params() {
    return params;
  }

  @Override
  @Nullable
  public String details() {
    return details;
  }

  @Override
  public String toString() {
    // String concatenation prints a null params or details as the word null.
    return "ElementShowEvent{commonParams=" + commonParams
        + ", action=" + action
        + ", params=" + params
        + ", details=" + details
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ElementShowEvent) {
      ElementShowEvent that = (ElementShowEvent) o;
      // commonParams and action are compared with plain equals. params and details match when both
      // are null or both are equal strings.
      return this.commonParams.equals(that.commonParams())
          && this.action.equals(that.action())
          && (this.params == null ? that.params() == null : this.params.equals(that.params()))
          && (this.details == null ? that.details() == null : this.details.equals(that.details()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    hash ^= commonParams.hashCode();
    hash *= 1000003;
    hash ^= action.hashCode();
    hash *= 1000003;
    // A null optional field contributes 0 before the next multiply. So, at that step, null mixes
    // the same as a string whose hashCode is 0.
    hash ^= (params == null) ? 0 : params.hashCode();
    hash *= 1000003;
    hash ^= (details == null) ? 0 : details.hashCode();
    return hash;
  }

  @Override
  public ElementShowEvent.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends ElementShowEvent.Builder {
    Builder() {
    }

    // Reads every property of the source; this builder keeps no state.
    private Builder(ElementShowEvent source) {
      source.commonParams();
      source.action();
      source.params();
      source.details();
    }

  }
}
