/*
 * Holds an immutable exception event carrying common parameters, a message and a type string, all
 * treated as non-null. equals checks against any ExceptionEvent through its accessors. hashCode
 * folds the same three fields in the same order, and toBuilder wraps the event in a Builder.
 */
package com.kwai.middleware.azeroth.logger;

final class AutoValue_ExceptionEvent extends ExceptionEvent {
  private final CommonParams commonParams;
  private final String message;
  private final String type;

  private AutoValue_ExceptionEvent(
      CommonParams commonParams,
      String message,
      String type) {
    this.commonParams = commonParams;
    this.message = message;
    this.type = type;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "ExceptionEvent{commonParams=" + commonParams
        + ", message=" + message
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExceptionEvent) {
      ExceptionEvent that = (ExceptionEvent) o;
      // Each field is compared with equals and no null check, so this instance's fields must all
      // be non-null.
      return this.commonParams.equals(that.commonParams())
          && this.message.equals(that.message())
          && this.type.equals(that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash.
    int hash = 1;
    hash *= 1000003;
    hash ^= commonParams.hashCode();
    hash *= 1000003;
    hash ^= message.hashCode();
    hash *= 1000003;
    hash ^= type.hashCode();
    return hash;
  }

  @Override
  public ExceptionEvent.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends ExceptionEvent.Builder {
    Builder() {
    }

    // Reads every property of the source; this builder keeps no state.
    private Builder(ExceptionEvent source) {
      source.commonParams();
      source.message();
      source.type();
    }

  }
}
