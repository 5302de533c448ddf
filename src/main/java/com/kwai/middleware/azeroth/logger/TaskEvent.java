/*
 * Declares the public shape of a task event: accessors for common parameters, a required action
 * and optional descriptive strings. It also declares four string-constant annotations naming the
 * values expected for type, status, operationType and operationDirection. builder() returns
 * AutoValue_TaskEvent.Builder. The annotations are source-retained @StringDef sets, checked only
 * by tooling where they are applied; the accessors here carry none, so the fields accept any
 * string or null at run time.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class TaskEvent {
  public static Builder builder() {
    return new AutoValue_TaskEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String action();

  @Nullable
  public abstract String params();

  @Nullable
  public abstract String type(); // BACKGROUND_TASK_EVENT, STAY_LENGTH_STAT_EVENT, USER_OPERATION,

  @Nullable
  public abstract String status(); // START, PENDING, RESUME, PAUSE, PROCESSING, RETRY, FAIL, SUCCESS,
  // FINISH, CANCEL

  @Nullable
  public abstract String operationType(); // CLICK, LONG_PRESS, DOUBLE_CLICK, TRIPLE_CLICK, DRAG,
  // PULL, PULL_UP, PULL_DOWN, SCALE

  @Nullable
  public abstract String operationDirection(); // LEFT, RIGHT, UP, DOWN

  @Nullable
  public abstract String sessionId();

  @Nullable
  public abstract String details();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
  }

  /**
   * Each constant's value is identical to its name, so a stored string reads the same as the
   * constant that produced it.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      Type.BACKGROUND_TASK_EVENT,
      Type.STAY_LENGTH_STAT_EVENT,
      Type.USER_OPERATION,
      Type.UNKNOWN_TYPE,
  })
  public @interface Type {
    String BACKGROUND_TASK_EVENT = "BACKGROUND_TASK_EVENT";
    String STAY_LENGTH_STAT_EVENT = "STAY_LENGTH_STAT_EVENT";
    String USER_OPERATION = "USER_OPERATION";
    String UNKNOWN_TYPE = "UNKNOWN_TYPE";
  }

  /**
   * This set includes UNKNOWN_STATUS alongside the ten named task states.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      Status.START,
      Status.PENDING,
      Status.RESUME,
      Status.PAUSE,
      Status.PROCESSING,
      Status.RETRY,
      Status.FAIL,
      Status.SUCCESS,
      Status.FINISH,
      Status.CANCEL,
      Status.UNKNOWN_STATUS,
  })
  public @interface Status {
    String START = "START";
    String PENDING = "PENDING";
    String RESUME = "RESUME";
    String PAUSE = "PAUSE";
    String PROCESSING = "PROCESSING";
    String RETRY = "RETRY";
    String FAIL = "FAIL";
    String SUCCESS = "SUCCESS";
    String FINISH = "FINISH";
    String CANCEL = "CANCEL";
    String UNKNOWN_STATUS = "UNKNOWN_STATUS";
  }

  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      OperationType.CLICK,
      OperationType.DRAG,
      OperationType.LONG_PRESS,
      OperationType.DOUBLE_CLICK,
      OperationType.TRIPLE_CLICK,
      OperationType.SCALE,
      OperationType.PULL,
      OperationType.PULL_UP,
      OperationType.PULL_DOWN,
      OperationType.UNKNOWN_OPERATION
  })
  public @interface OperationType {
    String CLICK = "CLICK";
    String LONG_PRESS = "LONG_PRESS";
    String DOUBLE_CLICK = "DOUBLE_CLICK";
    String TRIPLE_CLICK = "TRIPLE_CLICK";
    String DRAG = "DRAG";
    String PULL = "PULL";
    String PULL_UP = "PULL_UP";
    String PULL_DOWN = "PULL_DOWN";
    String SCALE = "SCALE";
    String UNKNOWN_OPERATION = "UNKNOWN_OPERATION";
  }

  /**
   * Besides the four directions, the set has an UNKNOWN_OPERATION_DIRECTION member.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
      OperationDirection.LEFT,
      OperationDirection.RIGHT,
      OperationDirection.UP,
      OperationDirection.DOWN,
      OperationDirection.UNKNOWN_OPERATION_DIRECTION
  })
  public @interface OperationDirection {
    String LEFT = "LEFT";
    String RIGHT = "RIGHT";
    String UP = "UP";
    String DOWN = "DOWN";
    String UNKNOWN_OPERATION_DIRECTION = "UNKNOWN_OPERATION_DIRECTION";
  }
}
