package com.aldalin.sixgame.core.fresco;

import android.app.ActivityManager;
import android.os.Build;

import app.log.Logger;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Chooses memory-cache limits from the app's memory class. The b* values go to the main supplier
 * and the e* values to the small one.
 */
public class MemoryCacheParamsFactory {

    private static final int KB = 1024;
    private static final int MB = 1024 * KB;

    private ActivityManager activityManager;

    private Supplier<MemoryCacheParams> mainCacheParams;
    private Supplier<MemoryCacheParams> smallCacheParams;

    public MemoryCacheParamsFactory(ActivityManager activityManager) {

        this.activityManager = activityManager;

        // getMemoryClass is in megabytes. For example, 256 becomes 268,435,456 bytes.
        int maxMemory = Math.min(this.activityManager.getMemoryClass() * MB, Integer.MAX_VALUE);

        /* Max cache size in bytes. Maximum total size of the elements in the cache. */

        int bMaxCacheSize = 4 * MB;

        /* Max cache entries. Maximum number of items in the cache. */
        int bMaxCacheEntries = 16;

        /* Max eviction queue size in bytes. Maximum size of elements in the eviction queue. */
        int bMaxEvictionQueueSize = 0;

        /* Max eviction queue entries. Maximum number of items in the eviction queue. */
        int bMaxEvictionQueueEntries = 0;

        /* Max cache entry size. Maximum size in bytes of elements which will be stored in the cache. */
        int bMaxCacheEntrySize = 1 * MB;

        /* Max cache size in bytes. Maximum total size of the elements in the cache. */

        int eMaxCacheSize = 1 * MB;

        /* Max cache entries. Maximum number of items in the cache. */
        int eMaxCacheEntries = 8;

        /* Max eviction queue size in bytes. Maximum size of elements in the eviction queue. */
        int eMaxEvictionQueueSize = 0;

        /* Max eviction queue entries. Maximum number of items in the eviction queue. */
        int eMaxEvictionQueueEntries = 0;

        /* Max cache entry size. Maximum size in bytes of elements which will be stored in the cache. */
        int eMaxCacheEntrySize = 200 * KB;

        // Tiers are below 32 MB, 32–63 MB, 64–127 MB and 128 MB and up. Below 64 MB both eviction
        // queues stay at 0. For example, class 96 gives 100,663,296 bytes, which falls in the
        // third tier: a 12 MB main cache and a 3 MB small cache.
        if (maxMemory < (32 * MB)) {
            bMaxCacheSize = 4 * MB;
            bMaxCacheEntries = 16;
            bMaxEvictionQueueSize = 0;
            bMaxEvictionQueueEntries = 0;
            bMaxCacheEntrySize = 1 * MB;

            eMaxCacheEntries = 8;
            eMaxCacheSize = 1 * MB;
            eMaxEvictionQueueSize = 0;
            eMaxEvictionQueueEntries = 0;
            eMaxCacheEntrySize = 200 * KB;
        } else if (maxMemory >= (32 * MB) && maxMemory < (64 * MB)) {
            bMaxCacheSize = 6 * MB;
            bMaxCacheEntries = 24;
            bMaxEvictionQueueSize = 0;
            bMaxEvictionQueueEntries = 0;
            bMaxCacheEntrySize = 1 * MB;

            eMaxCacheEntries = 16;
            eMaxCacheSize = 2 * MB;
            eMaxEvictionQueueSize = 0;
            eMaxEvictionQueueEntries = 0;
            eMaxCacheEntrySize = 300 * KB;
        } else if (maxMemory >= (64 * MB) && maxMemory < (128 * MB)) {

            bMaxCacheSize = 12 * MB;
            bMaxEvictionQueueSize = 3 * MB;
            bMaxCacheEntries = 32;
            bMaxEvictionQueueEntries = 12;
            bMaxCacheEntrySize = 2 * MB;

            eMaxCacheSize = 3 * MB;
            eMaxEvictionQueueSize = 2 * MB;
            eMaxCacheEntries = 24;
            eMaxEvictionQueueEntries = 8;
            eMaxCacheEntrySize = 600 * KB;

        } else {
            bMaxCacheSize = 32 * MB;
            bMaxEvictionQueueSize = 6 * MB;
            bMaxCacheEntries = 64;
            bMaxEvictionQueueEntries = 24;
            bMaxCacheEntrySize = 4 * MB;

            eMaxCacheSize = 4 * MB;
            eMaxEvictionQueueSize = 3 * MB;
            eMaxCacheEntries = 32;
            eMaxEvictionQueueEntries = 12;
            eMaxCacheEntrySize = 1 * MB;
        }

        // Limits are logged only when trace logging is on.
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("bMaxCacheSize=" + bMaxCacheSize + ", bMaxCacheEntries=" + bMaxCacheEntries);
            Logger.logDebug("eMaxCacheSize=" + eMaxCacheSize + ", eMaxCacheEntries=" + eMaxCacheEntries);
        }

        // The suppliers capture these values. Each get() returns a new MemoryCacheParams built from them.
        mainCacheParams = new MainCacheParamsSupplier(bMaxCacheSize, bMaxCacheEntries, bMaxEvictionQueueSize, bMaxEvictionQueueEntries, bMaxCacheEntrySize);
        smallCacheParams = new SimpleCacheParamsSupplier(eMaxCacheSize, eMaxCacheEntries, eMaxEvictionQueueSize, eMaxEvictionQueueEntries, eMaxCacheEntrySize);

    }


    public Supplier<MemoryCacheParams> getMainCacheParams() {
        return mainCacheParams;
    }

    public Supplier<MemoryCacheParams> getSmallCacheParams() {
        return smallCacheParams;
    }


    /**
     * The field initializers are always overwritten by the constructor.
     */
    static class SimpleCacheParamsSupplier implements Supplier<MemoryCacheParams> {

        private int maxCacheSize = 32 * MB;
        private int maxCacheEntries = 64;
        private int maxEvictionQueueSize = 6 * MB;
        private int maxEvictionQueueEntries = 24;
        private int maxEntrySize = 4 * MB;

        public SimpleCacheParamsSupplier(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize, int maxEvictionQueueEntries, int maxEntrySize) {

            this.maxCacheSize = maxCacheSize;
            this.maxCacheEntries = maxCacheEntries;
            this.maxEvictionQueueSize = maxEvictionQueueSize;
            this.maxEvictionQueueEntries = maxEvictionQueueEntries;
            this.maxEntrySize = maxEntrySize;
        }

        @Override
        public MemoryCacheParams get() {
            return new MemoryCacheParams(maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxEvictionQueueEntries, maxEntrySize);
        }
    }

    static class MainCacheParamsSupplier implements Supplier<MemoryCacheParams> {

        private int maxCacheSize = 32 * MB;
        private int maxCacheEntries = 64;
        private int maxEvictionQueueSize = 6 * MB;
        private int maxEvictionQueueEntries = 24;
        private int maxEntrySize = 4 * MB;

        public MainCacheParamsSupplier(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize, int maxEvictionQueueEntries, int maxEntrySize) {

            this.maxCacheSize = maxCacheSize;
            this.maxCacheEntries = maxCacheEntries;
            this.maxEvictionQueueSize = maxEvictionQueueSize;
            this.maxEvictionQueueEntries = maxEvictionQueueEntries;
            this.maxEntrySize = maxEntrySize;
        }

        @Override
        public MemoryCacheParams get() {
            // Below Lollipop every limit except the total size is doubled. In the third tier,
            // entries go from 32 to 64 and entry size from 2 MB to 4 MB, while the total stays 12
            // MB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new MemoryCacheParams(maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxEvictionQueueEntries, maxEntrySize);
            } else {
                return new MemoryCacheParams(maxCacheSize, 2 * maxCacheEntries, 2 * maxEvictionQueueSize, 2 * maxEvictionQueueEntries, 2 * maxEntrySize);
            }
        }
    }
}
