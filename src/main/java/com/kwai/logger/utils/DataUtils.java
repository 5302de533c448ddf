/*
 * Static helpers: a null check that reports the result as a boolean, and a generic array join that
 * tolerates a null side.
 */
package com.kwai.logger.utils;

import app.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataUtils {
  /**
   * Returns false only when arg is null and true for any other value, including empty strings or
   * arrays.
   */
  public static <ARG> boolean argNonNullCheck(ARG arg, String tag) {
    if (arg == null) {
      StringBuilderHelper.concat(tag, " : arg out or range.");
      return false;
    }
    return true;
  }

  /**
   * If either side is null, the other is returned as is, so two nulls give null; otherwise, for
   * lengths 2 and 3, the result is a new array of length 5 with first's runtime element type.
   */
  public static <T> T[] concat(T[] first, T[] second) {
    if (first == null || second == null) {
      return first == null ? second : first;
    }
    List<T> result = new ArrayList<>(first.length + second.length);
    Collections.addAll(result, first);
    Collections.addAll(result, second);
    @SuppressWarnings("unchecked")
    T[] array = result.toArray(first);
    return array;
  }
}
