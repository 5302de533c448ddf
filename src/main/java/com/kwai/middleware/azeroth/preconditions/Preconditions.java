/*
 * Provides static argument checks and a main-thread dispatcher. The checkNotNull and checkNotEmpty
 * pairs return their argument, so a check can wrap an assignment, and the one-argument forms
 * delegate with an empty message. checkAllNotEmpty and checkAllTrue apply the same kind of check
 * across varargs. runOnMainThread uses a Handler bound to the main Looper, created once when the
 * class is initialized.
 */
package com.kwai.middleware.azeroth.preconditions;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

public class Preconditions {

  private static final Random sRandom = new Random(System.currentTimeMillis());
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  @NonNull
  public static <T> T checkNotNull(@Nullable T reference) {
    checkNotNull(reference, "");
    return reference;
  }

  @NonNull
  public static <T> T checkNotEmpty(@Nullable T reference) {
    checkNotEmpty(reference, "");
    return reference;
  }

  @NonNull
  public static <T> T checkNotNull(@Nullable T reference, @NonNull String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  @NonNull
  public static <T> T checkNotEmpty(@Nullable T reference, @NonNull String message) {
    // Empty means null, a CharSequence of length zero, or an empty Collection, Map or Gson
    // JsonObject; any other non-null type passes. For example, " " passes because its length is 1.
    // Every failure throws NullPointerException.
    if (reference == null
        || (reference instanceof CharSequence && TextUtils.isEmpty((CharSequence) reference))
        || (reference instanceof Collection && ((Collection) reference).isEmpty())
        || (reference instanceof Map && ((Map) reference).isEmpty())
        || (reference instanceof JsonObject && ((JsonObject) reference).entrySet().isEmpty())) {
      throw new NullPointerException(message);
    }
    return reference;
  }

  public static void checkAllNotEmpty(Object... objects) {
    // Stops at the first empty element. An empty varargs call checks nothing.
    for (Object o : objects) {
      Preconditions.checkNotEmpty(o, "");
    }
  }

  public static void checkAllTrue(boolean... conditions) {
    for (boolean condition : conditions) {
      // Throws on the first false condition. With no arguments, nothing is checked.
      if (!condition) {
        throw new IllegalArgumentException("");
      }
    }
  }

  public static void runOnMainThread(@NonNull Runnable runnable) {
    // Comparing loopers tells whether the caller is on the main thread. There, the runnable
    // finishes before this returns; on any other thread it is queued and runs later, so callers
    // cannot assume it has run.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }

  @NonNull
  public static <T> T firstNonNull(@Nullable T reference, @NonNull T defaultValue) {
    // defaultValue is returned without a check, so a null default yields null.
    return (reference != null) ? reference : defaultValue;
  }
}
