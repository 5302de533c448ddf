/*
 * Registry that records trimmables in the shared FrescoImageWorker.pendingRequests collection and
 * removes them on unregistering; MemoryTrimListener walks that same collection on trim callbacks.
 */
package com.aldalin.sixgame.core.fresco;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

final class MemoryTrimRegistrar implements MemoryTrimmableRegistry {

  @Override
  public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
    FrescoImageWorker.pendingRequests.add(trimmable);
  }

  @Override
  public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
    FrescoImageWorker.pendingRequests.remove(trimmable);
  }
}
