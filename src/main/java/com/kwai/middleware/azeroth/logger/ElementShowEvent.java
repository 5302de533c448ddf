/*
 * Declares the abstract value type for an element-show event with a required action and optional
 * params and details. builder() returns AutoValue_ElementShowEvent.Builder, and the @Nullable
 * marks show which accessors may return null.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ElementShowEvent {
  public static Builder builder() {
    return new AutoValue_ElementShowEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String action();

  @Nullable
  public abstract String params();

  @Nullable
  public abstract String details();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
  }
}
