/*
 * Holds an immutable key/value statistic event tied to a CommonParams, with all three fields
 * required and non-null. The Builder's setters reject null at once with NullPointerException.
 * build() reports every property never set in one IllegalStateException, and only then calls the
 * private constructor. toBuilder seeds a new Builder with the current values, so a copy can be
 * changed field by field and rebuilt.
 */
package com.kwai.middleware.azeroth.logger;

final class AutoValue_CustomStatEvent extends CustomStatEvent {
  private final CommonParams commonParams;
  private final String key;
  private final String value;

  private AutoValue_CustomStatEvent(
      CommonParams commonParams,
      String key,
      String value) {
    this.commonParams = commonParams;
    this.key = key;
    this.value = value;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "CustomStatEvent{commonParams=" + commonParams
        + ", key=" + key
        + ", value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomStatEvent) {
      CustomStatEvent that = (CustomStatEvent) o;
      // No null checks are needed on this side, because the private constructor is reached only
      // through build(), which requires all three fields. The other event is read through its
      // accessors.
      return this.commonParams.equals(that.commonParams())
          && this.key.equals(that.key())
          && this.value.equals(that.value());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in by multiplying by 1000003 and then XOR-ing, in the same order that
    // equals compares them.
    int hash = 1;
    hash *= 1000003;
    hash ^= commonParams.hashCode();
    hash *= 1000003;
    hash ^= key.hashCode();
    hash *= 1000003;
    hash ^= value.hashCode();
    return hash;
  }

  @Override
  public CustomStatEvent.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends CustomStatEvent.Builder {
    private CommonParams commonParams;
    private String key;
    private String value;
    Builder() {
    }

    /**
     * Copies all three values, so calling build() on this builder with no further setters yields
     * an instance equal to the source.
     */
    private Builder(CustomStatEvent source) {
      this.commonParams = source.commonParams();
      this.key = source.key();
      this.value = source.value();
    }

    @Override
    public CustomStatEvent.Builder setCommonParams(CommonParams commonParams) {
      if (commonParams == null) {
        throw new NullPointerException("Null commonParams");
      }
      this.commonParams = commonParams;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setKey(String key) {
      if (key == null) {
        throw new NullPointerException("Null key");
      }
      this.key = key;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }

    @Override
    CustomStatEvent build() {
      // For example, if only setKey was called, the message is "Missing required properties:
      // commonParams value".
      String missing = "";
      if (this.commonParams == null) {
        missing += " commonParams";
      }
      if (this.key == null) {
        missing += " key";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CustomStatEvent(
          this.commonParams,
          this.key,
          this.value);
    }
  }
}
