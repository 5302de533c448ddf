package com.kwai.logger.utils;

import android.support.annotation.NonNull;

import app.ui.resids.CommonUtils;

/**
 * A minimal optional. or() returns the held value, or defValue when there is none.
 */
public abstract class Optional2<T> {
  public abstract T or(@NonNull T defValue);

  @SuppressWarnings("unchecked")
  public static <T> Optional2<T> of(T data) {
    // Every absent case shares one Absent instance. It holds no value, so the unchecked cast never
    // yields an object of the wrong type.
    return data != null ? new Present<>(data) : (Optional2<T>) Absent.ABSENT;
  }


  public static class Present<T> extends Optional2<T> {
    private final T value;

    Present(T value) {
      this.value = value;
    }

    @Override
    public T or(@NonNull T defValue) {
      // A null default is rejected even when a value is present, so a call to or(null) fails on
      // every path.
      CommonUtils.checkNotNullWithMessage(defValue, USE_OPTIONAL_ORNULL_INSTEAD_OF_OPTIONAL_OR_NULL);
      return value;
    }
  }

  public static class Absent<T> extends Optional2<T> {

    static final Absent ABSENT = new Absent<>();

    @Override
    public T or(@NonNull T defValue) {
      CommonUtils.checkNotNullWithMessage(defValue, USE_OPTIONAL_ORNULL_INSTEAD_OF_OPTIONAL_OR_NULL);
      return defValue;
    }
  }

  private static final String USE_OPTIONAL_ORNULL_INSTEAD_OF_OPTIONAL_OR_NULL = "use Optional.orNull() instead of Optional.or(null)";
}
