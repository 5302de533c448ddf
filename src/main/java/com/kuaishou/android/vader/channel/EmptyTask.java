/*
 * Runnable whose run does nothing; the worker argument is ignored.
 */
package com.kuaishou.android.vader.channel;

class EmptyTask implements Runnable {
  EmptyTask(DegradeWorker degradeWorker) {

  }

  @Override
  public void run() {
    // do nothing
  }
}
