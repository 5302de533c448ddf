/*
 * System memory callbacks that clear Fresco's memory cache on low memory or a complete trim. At
 * lesser levels, they ask every registered trimmable to shrink using a trim type matched to the
 * level.
 */
package com.aldalin.sixgame.core.fresco;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;

import app.log.Logger;

final class MemoryTrimListener implements ComponentCallbacks2 {
  @Override
  public void onLowMemory() {
    Logger.logWarn("FrescoImageWorker", "onLowMemory");

    // 当完全无内存是需要释放内存
    FrescoImageWorker.clearMemoryCache();
  }

  @Override
  public void onTrimMemory(int level) {
    Logger.logWarn("FrescoImageWorker", "onTrimMemory level=" + level);

    // Levels are checked from most to least severe. For example, TRIM_MEMORY_BACKGROUND lies below
    // MODERATE but at or above RUNNING_CRITICAL, so it gets OnCloseToDalvikHeapLimit; levels below
    // RUNNING_CRITICAL do nothing.
    if (level >= TRIM_MEMORY_COMPLETE) {
      FrescoImageWorker.clearMemoryCache();
    } else if (level >= TRIM_MEMORY_MODERATE) {
      for (MemoryTrimmable trimmable : FrescoImageWorker.pendingRequests) {
        trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
      }
    } else if (level >= TRIM_MEMORY_RUNNING_CRITICAL) {
      for (MemoryTrimmable trimmable : FrescoImageWorker.pendingRequests) {
        trimmable.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

  }
}
