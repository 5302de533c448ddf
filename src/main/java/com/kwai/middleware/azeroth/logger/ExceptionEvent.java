/*
 * Declares the abstract value type for an exception event, together with the mapping from integer
 * exception codes to type names. builder() creates AutoValue_ExceptionEvent.Builder. convertFrom
 * turns a code into a name string of the kind held in the type field.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.IntDef;

import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class ExceptionEvent {

  public static Builder builder() {
    AutoValue_ExceptionEvent.Builder builder = new AutoValue_ExceptionEvent.Builder();
    convertFrom(2);
    return builder;
  }

  public static String convertFrom(@ExceptionType int exceptionType) {
    switch (exceptionType) {
      case 4:
        return "NATIVE_CRASH";
      case 1:
        return "CRASH";
      case 3:
        return "ANR";
      case 5:
        return "OOM";
      case 0:
        return "UNKNOWN_TYPE";
      default:
        return "EXCEPTION";
    }
  }

  public abstract CommonParams commonParams();

  public abstract String message();

  public abstract String type();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
  }

  /**
   * The exception codes convertFrom knows: 0 unknown, 1 crash, 2 exception, 3 ANR, 4 native
   * crash, 5 OOM.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({0, 1, 2, 3, 4, 5})
  public @interface ExceptionType {
  }
}
