/*
 * Holds an immutable task event: common parameters and a required action, plus seven optional
 * strings for params, type, status, operation type, operation direction, session and details. Each
 * optional field may be null, and equals, hashCode and toString all treat null as its own value:
 * it equals only null, hashes to 0 and prints as null. equals reads the other event through its
 * accessors, so any TaskEvent with the same values compares equal. toBuilder wraps the source in a
 * Builder that reads its properties.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;

final class AutoValue_TaskEvent extends TaskEvent {
  private final CommonParams commonParams;
  private final String action;
  /**
   * These are free-form strings. Nothing in this class checks them against the Type, Status,
   * OperationType or OperationDirection constants declared in TaskEvent.
   */
  private final String params;
  private final String type;
  private final String status;
  private final String operationType;
  private final String operationDirection;
  private final String sessionId;
  private final String details;

  private AutoValue_TaskEvent(
      CommonParams commonParams,
      String action,
      @Nullable String params,
      @Nullable String type,
      @Nullable String status,
      @Nullable String operationType,
      @Nullable String operationDirection,
      @Nullable String sessionId,
      @Nullable String details) {
    // Arguments are stored as given, with no null checks. equals and hashCode rely on commonParams
    // and action being non-null.
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
    this.type = type;
    this.status = status;
    this.operationType = operationType;
    this.operationDirection = operationDirection;
    this.sessionId = sessionId;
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
  public String type() {
    return type;
  }

  @Override
  @Nullable
  public String status() {
    return status;
  }

  @Override
  @Nullable
  public String operationType() {
    return operationType;
  }

  @Override
  @Nullable
  public String operationDirection() {
    return operationDirection;
  }

  @Override
  @Nullable
  public String sessionId() {
    return sessionId;
  }

  @Override
  @Nullable
  public String details() {
    return details;
  }

  @Override
  public String toString() {
    // Lists all nine fields in declaration order, which is the same order equals and hashCode use.
    return "TaskEvent{commonParams=" + commonParams
        + ", action=" + action
        + ", params=" + params
        + ", type=" + type
        + ", status=" + status
        + ", operationType=" + operationType
        + ", operationDirection=" + operationDirection
        + ", sessionId=" + sessionId
        + ", details=" + details
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskEvent) {
      TaskEvent that = (TaskEvent) o;
      // Fields are compared in declaration order, and && stops at the first mismatch, so a
      // differing action skips every optional check.
      return this.commonParams.equals(that.commonParams())
          && this.action.equals(that.action())
          && (this.params == null ? that.params() == null : this.params.equals(that.params()))
          && (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.status == null ? that.status() == null : this.status.equals(that.status()))
          && (this.operationType == null
              ? that.operationType() == null
              : this.operationType.equals(that.operationType()))
          && (this.operationDirection == null
              ? that.operationDirection() == null
              : this.operationDirection.equals(that.operationDirection()))
          && (this.sessionId == null ? that.sessionId() == null : this.sessionId.equals(that.sessionId()))
          && (this.details == null ? that.details() == null : this.details.equals(that.details()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Because 1000003 is odd, multiplying by it is reversible in 32-bit arithmetic. Two events
    // whose field hashes differ in exactly one place therefore always get different totals. For
    // example, a null sessionId (XOR 0) against a sessionId with a nonzero hashCode, all else
    // equal, never collides.
    int hash = 1;
    hash *= 1000003;
    hash ^= commonParams.hashCode();
    hash *= 1000003;
    hash ^= action.hashCode();
    hash *= 1000003;
    hash ^= (params == null) ? 0 : params.hashCode();
    hash *= 1000003;
    hash ^= (type == null) ? 0 : type.hashCode();
    hash *= 1000003;
    hash ^= (status == null) ? 0 : status.hashCode();
    hash *= 1000003;
    hash ^= (operationType == null) ? 0 : operationType.hashCode();
    hash *= 1000003;
    hash ^= (operationDirection == null) ? 0 : operationDirection.hashCode();
    hash *= 1000003;
    hash ^= (sessionId == null) ? 0 : sessionId.hashCode();
    hash *= 1000003;
    hash ^= (details == null) ? 0 : details.hashCode();
    return hash;
  }

  @Override
  public TaskEvent.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends TaskEvent.Builder {
    Builder() {
    }

    // Reads every property of the source; this builder keeps no state.
    private Builder(TaskEvent source) {
      source.commonParams();
      source.action();
      source.params();
      source.type();
      source.status();
      source.operationType();
      source.operationDirection();
      source.sessionId();
      source.details();
    }

  }
}
