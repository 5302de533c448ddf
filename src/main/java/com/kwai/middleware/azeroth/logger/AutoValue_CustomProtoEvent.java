/*
 * Holds an immutable event made of common logger parameters, a type string and a raw byte payload,
 * compared and hashed by content. The payload array is stored and returned as given. equals,
 * hashCode and toString use the java.util.Arrays helpers, so two events holding separate arrays of
 * the same bytes are equal and print the same. toBuilder hands back a Builder built from this
 * event.
 */
package com.kwai.middleware.azeroth.logger;

import java.util.Arrays;

final class AutoValue_CustomProtoEvent extends CustomProtoEvent {
  private final CommonParams commonParams;
  private final String type;
  private final byte[] payload;

  private AutoValue_CustomProtoEvent(
      CommonParams commonParams,
      String type,
      byte[] payload) {
    this.commonParams = commonParams;
    this.type = type;
    this.payload = payload;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public byte[] payload() {
    return payload;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the bytes as a bracketed list of signed numbers, rather than an array
    // identity string.
    return "CustomProtoEvent{commonParams=" + commonParams
        + ", type=" + type
        + ", payload=" + Arrays.toString(payload)
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomProtoEvent) {
      CustomProtoEvent that = (CustomProtoEvent) o;
      return this.commonParams.equals(that.commonParams())
          && this.type.equals(that.type())
          && Arrays.equals(this.payload, (that instanceof AutoValue_CustomProtoEvent)
              ? ((AutoValue_CustomProtoEvent) that).payload
              : that.payload());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash *= 1000003;
    hash ^= commonParams.hashCode();
    hash *= 1000003;
    hash ^= type.hashCode();
    hash *= 1000003;
    // Arrays.hashCode hashes the array contents to match Arrays.equals in equals(); the array's
    // own hashCode would differ for equal bytes.
    hash ^= Arrays.hashCode(payload);
    return hash;
  }

  @Override
  public CustomProtoEvent.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends CustomProtoEvent.Builder {
    Builder() {
    }

    // Reads every property of the source; this builder keeps no state.
    private Builder(CustomProtoEvent source) {
      source.commonParams();
      source.type();
      source.payload();
    }
  }
}
