/*
 * Declares the abstract value type for a typed binary-payload event. builder() and the toBuilder()
 * implementation both return AutoValue_CustomProtoEvent.Builder, which holds no properties.
 */
package com.kwai.middleware.azeroth.logger;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CustomProtoEvent {
  public static Builder builder() {
    return new AutoValue_CustomProtoEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String type();

  public abstract byte[] payload();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
  }
}
