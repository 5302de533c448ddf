/*
 * Keeps a per-channel "delayed" flag that survives restarts. It is stored in the private
 * SharedPreferences file "ChannelDelayedState" under the channel's name() as key.
 */
package com.kuaishou.android.vader.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kuaishou.android.vader.Channel;

public final class DelayedStateStore {
  private final Context context;
  private final Channel channel;

  public DelayedStateStore(Context context, Channel channel) {
    this.context = context;
    this.channel = channel;
  }

  @SuppressLint("ApplySharedPref")
  public void clearDelayed() {
    // commit() writes synchronously, so a following isDelayed call sees the change.
    SharedPreferences preferences = context.getSharedPreferences("ChannelDelayedState",
            Context.MODE_PRIVATE);
    preferences.edit().remove(channel.name()).commit();
  }

  public boolean isDelayed() {
    SharedPreferences preferences = context.getSharedPreferences("ChannelDelayedState",
            Context.MODE_PRIVATE);
    // Returns false for a channel that was never marked or has been cleared, since the key is then
    // absent.
    boolean timeExceeded = preferences.getBoolean(channel.name(), false);
    return timeExceeded;
  }

  @SuppressLint("ApplySharedPref")
  public void markDelayed() {
    SharedPreferences preferences = context.getSharedPreferences("ChannelDelayedState",
            Context.MODE_PRIVATE);
    // Marking twice is harmless; the key just holds true again.
    preferences.edit().putBoolean(channel.name(), true).commit();
  }
}
