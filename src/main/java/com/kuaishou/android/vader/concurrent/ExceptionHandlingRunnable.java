/*
 * Wraps a Runnable so that any Exception from its run goes to the LogConfig's onException and
 * stops there; Errors and other Throwables are not caught and still propagate.
 */
package com.kuaishou.android.vader.concurrent;

import com.kuaishou.android.vader.LogConfig;

public class ExceptionHandlingRunnable implements Runnable {

  private final LogConfig exceptionHandler;
  private final Runnable delegate;

  public ExceptionHandlingRunnable(LogConfig exceptionHandler, Runnable delegate) {
    this.exceptionHandler = exceptionHandler;
    this.delegate = delegate;
  }

  @Override
  public void run() {
    try {
      delegate.run();
    } catch (Exception e) {
      exceptionHandler.onException(e);
    }
  }
}
