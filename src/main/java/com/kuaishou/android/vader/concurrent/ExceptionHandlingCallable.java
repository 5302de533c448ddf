/*
 * Wraps a Callable so that any Exception it throws goes to the LogConfig's onException instead of
 * reaching the caller.
 */
package com.kuaishou.android.vader.concurrent;

import com.kuaishou.android.vader.LogConfig;

import java.util.concurrent.Callable;

public class ExceptionHandlingCallable<V> implements Callable<V> {

  private final LogConfig exceptionHandler;
  private final Callable<V> delegate;

  public ExceptionHandlingCallable(LogConfig exceptionHandler, Callable<V> delegate) {
    this.exceptionHandler = exceptionHandler;
    this.delegate = delegate;
  }

  @Override
  public V call() {
    try {
      return delegate.call();
    } catch (Exception e) {
      exceptionHandler.onException(e);
    }
    // Reached only when the delegate threw, so a caller gets null both on failure and when the
    // delegate itself returned null.
    return null;
  }
}
