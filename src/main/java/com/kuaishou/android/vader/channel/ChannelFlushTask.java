/*
 * Runnable that calls flush() on its DegradeChannel, used by scheduleRetry to run a delayed flush.
 */
package com.kuaishou.android.vader.channel;

class ChannelFlushTask implements Runnable {
  final DegradeChannel channel;

  ChannelFlushTask(final DegradeChannel channel) {
    this.channel = channel;
  }

  @Override
  public void run() {
    channel.flush();
  }
}
