/*
 * Runnable that calls flush() on its DegradeWorker when an executor runs it.
 */
package com.kuaishou.android.vader.channel;

class DegradeFlushTask implements Runnable {
  final DegradeWorker worker;

  DegradeFlushTask(final DegradeWorker worker) {
    this.worker = worker;
  }

  @Override
  public void run() {
    worker.flush();
  }
}
