/*
 * Declares the public shape of a key/value statistic event. Callers get a Builder from builder()
 * or from an existing event's toBuilder(), then set commonParams, key and value. build() then
 * yields the immutable AutoValue_CustomStatEvent. build() is package-private, so only code in this
 * package can finish a build.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CustomStatEvent {

  public static Builder builder() {
    return new AutoValue_CustomStatEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String key();

  public abstract String value();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setKey(String key);

    public abstract Builder setValue(String value);

    abstract CustomStatEvent build();
  }
}
