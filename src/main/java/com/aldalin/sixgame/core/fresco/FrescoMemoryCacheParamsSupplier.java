/*
 * Builds Fresco memory-cache limits from the device's per-app memory class. The constructor reads
 * that class once from the ActivityManager and picks one of four tiers. It wraps the chosen
 * decoded-bitmap limits and encoded-image limits in two Supplier objects, which the getters
 * expose. Each supplier stores five limits at construction and returns a new MemoryCacheParams on
 * every get. The bitmap supplier also doubles every limit except the total size on devices older
 * than Lollipop.
 */
package com.aldalin.sixgame.core.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import app.log.Logger;

public class FrescoMemoryCacheParamsSupplier {
    /**
     * These constants are initial values for the nested suppliers' fields. Both nested
     * constructors assign all five fields, so get() uses the values that initSuppliers passes in.
     */
    private static final int MAX_CACHE_SIZE = 32 * ByteConstants.MB;
    private static final int MAX_CACHE_ENTRIES = 64;
    private static final int MAX_EVICTION_QUEUE_SIZE = 6 * ByteConstants.MB;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 24;
    private static final int MAX_CACHE_ENTRY_SIZE = 4 * ByteConstants.MB;

    private Supplier<MemoryCacheParams> mBitmapMemorySupplier;
    private Supplier<MemoryCacheParams> mEncodedMemorySupplier;

    private ActivityManager mActivityManager;

    public FrescoMemoryCacheParamsSupplier(ActivityManager activityManager) {
        mActivityManager = activityManager;
        initSuppliers();
    }

    private void initSuppliers() {
        int bMaxCacheSize;
        int bMaxCacheEntries;
        int bMaxEvictionQueueSize;
        int bMaxEvictionQueueEntries;
        int bMaxCacheEntrySize;

        int eMaxCacheSize;
        int eMaxCacheEntries;
        int eMaxEvictionQueueSize;
        int eMaxEvictionQueueEntries;
        int eMaxCacheEntrySize;

        // 判断内存等级
        int memoryClass = mActivityManager.getMemoryClass() * ByteConstants.MB;
        memoryClass = Math.min(memoryClass, Integer.MAX_VALUE);

        // memoryClass is in bytes here, because the megabyte value from getMemoryClass was
        // multiplied by ByteConstants.MB. The tiers are below 32 MB, 32 to 64 MB, 64 to 128 MB,
        // and 128 MB or more. The two lowest tiers set the eviction-queue size and entries to
        // zero. For example, a 96 MB class selects the third branch: a 12 MB bitmap cache with 32
        // entries and 2 MB per entry, and a 3 MB encoded cache with 24 entries.
        if (memoryClass < 32 * ByteConstants.MB) {// 小于32M
            bMaxCacheSize = 4 * ByteConstants.MB;
            bMaxCacheEntries = 16;
            bMaxEvictionQueueSize = 0;
            bMaxEvictionQueueEntries = 0;
            bMaxCacheEntrySize = ByteConstants.MB;

            eMaxCacheSize = ByteConstants.MB;
            eMaxCacheEntries = 8;
            eMaxEvictionQueueSize = 0;
            eMaxEvictionQueueEntries = 0;
            eMaxCacheEntrySize = 200 * ByteConstants.KB;
        }else if (memoryClass >= 32 * ByteConstants.MB && memoryClass < 64 * ByteConstants.MB) { // 大于等于32M且小于64M
            bMaxCacheSize = 6 * ByteConstants.MB;
            bMaxCacheEntries = 24;
            bMaxEvictionQueueSize = 0;
            bMaxEvictionQueueEntries = 0;
            bMaxCacheEntrySize = ByteConstants.MB;

            eMaxCacheSize = 2 * ByteConstants.MB;
            eMaxCacheEntries = 16;
            eMaxEvictionQueueSize = 0;
            eMaxEvictionQueueEntries = 0;
            eMaxCacheEntrySize = 300 * ByteConstants.KB;
        } else if (memoryClass >= 64 * ByteConstants.MB && memoryClass < 128 * ByteConstants.MB) { // 大于等于64M且小于128M
            bMaxCacheSize = 12 * ByteConstants.MB;
            bMaxCacheEntries = 32;
            bMaxEvictionQueueSize = 3 * ByteConstants.MB;
            bMaxEvictionQueueEntries = 12;
            bMaxCacheEntrySize = 2 * ByteConstants.MB;

            eMaxCacheSize = 3 * ByteConstants.MB;
            eMaxCacheEntries = 24;
            eMaxEvictionQueueSize = 2 * ByteConstants.MB;
            eMaxEvictionQueueEntries = 8;
            eMaxCacheEntrySize = 600 * ByteConstants.KB;
        } else {
            bMaxCacheSize = 32 * ByteConstants.MB;
            bMaxCacheEntries = 64;
            bMaxEvictionQueueSize = 6 * ByteConstants.MB;
            bMaxEvictionQueueEntries = 24;
            bMaxCacheEntrySize = 4 * ByteConstants.MB;

            eMaxCacheSize = 4 * ByteConstants.MB;
            eMaxCacheEntries = 32;
            eMaxEvictionQueueSize = 3 * ByteConstants.MB;
            eMaxEvictionQueueEntries = 12;
            eMaxCacheEntrySize = ByteConstants.MB;
        }

        // Only the total size and entry count of each cache are logged, and only when trace
        // logging is on.
        if (Logger.isTraceEnabled()) {
            Logger.logDebug("bMaxCacheSize=" + bMaxCacheSize + ", bMaxCacheEntries=" + bMaxCacheEntries);
            Logger.logDebug("eMaxCacheSize=" + eMaxCacheSize + ", eMaxCacheEntries=" + eMaxCacheEntries);
        }

        // Argument order follows MemoryCacheParams: total size, entry count, eviction-queue size,
        // eviction-queue entries, and largest single entry.
        mBitmapMemorySupplier = new BitmapMemoryCacheParamsSupplier(bMaxCacheSize, bMaxCacheEntries,
                bMaxEvictionQueueSize, bMaxEvictionQueueEntries,
                bMaxCacheEntrySize);
        mEncodedMemorySupplier = new EncodedMemoryCacheParamsSupplier(eMaxCacheSize, eMaxCacheEntries,
                eMaxEvictionQueueSize, eMaxEvictionQueueEntries,
                eMaxCacheEntrySize);
    }

    /**
     * Both getters return the instances built once in the constructor, so the tier never changes
     * for this object.
     */
    public Supplier<MemoryCacheParams> getBitmapMemorySupplier() {
        return mBitmapMemorySupplier;
    }

    public Supplier<MemoryCacheParams> getEncodedMemorySupplier() {
        return mEncodedMemorySupplier;
    }

    // 编码内存缓存
    static class EncodedMemoryCacheParamsSupplier
            implements Supplier<MemoryCacheParams> {


        // 编码缓存
        private int mMaxCacheSize = MAX_CACHE_SIZE;
        private int mMaxCacheEntries = MAX_CACHE_ENTRIES;
        private int mMaxEvictionQueueSize = MAX_EVICTION_QUEUE_SIZE;
        private int mMaxEvictionQueueEntries =
                MAX_EVICTION_QUEUE_ENTRIES;
        private int mMaxCacheEntrySize = MAX_CACHE_ENTRY_SIZE;

        public EncodedMemoryCacheParamsSupplier(int maxCacheSize,
                                                int maxCacheEntries,
                                                int maxEvictionQueueSize,
                                                int maxEvictionQueueEntries,
                                                int maxCacheEntrySize) {
            mMaxCacheSize = maxCacheSize;
            mMaxCacheEntries = maxCacheEntries;
            mMaxEvictionQueueSize = maxEvictionQueueSize;
            mMaxEvictionQueueEntries = maxEvictionQueueEntries;
            mMaxCacheEntrySize = maxCacheEntrySize;
        }

        @Override
        public MemoryCacheParams get() {
            // Each call builds a new MemoryCacheParams from the unchanged stored values.
            return new MemoryCacheParams(mMaxCacheSize, mMaxCacheEntries,
                    mMaxEvictionQueueSize,
                    mMaxEvictionQueueEntries,
                    mMaxCacheEntrySize);
        }
    }

    // Bitmap内存缓存
    static class BitmapMemoryCacheParamsSupplier
            implements Supplier<MemoryCacheParams> {


        // Bitmap缓存
        private int mMaxCacheSize = MAX_CACHE_SIZE;
        private int mMaxCacheEntries = MAX_CACHE_ENTRIES;
        private int mMaxEvictionQueueSize = MAX_EVICTION_QUEUE_SIZE;
        private int mMaxEvictionQueueEntries =
                MAX_EVICTION_QUEUE_ENTRIES;
        private int mMaxCacheEntrySize = MAX_CACHE_ENTRY_SIZE;

        public BitmapMemoryCacheParamsSupplier(int maxCacheSize,
                                               int maxCacheEntries,
                                               int maxEvictionQueueSize,
                                               int maxEvictionQueueEntries,
                                               int maxCacheEntrySize) {
            mMaxCacheSize = maxCacheSize;
            mMaxCacheEntries = maxCacheEntries;
            mMaxEvictionQueueSize = maxEvictionQueueSize;
            mMaxEvictionQueueEntries = maxEvictionQueueEntries;
            mMaxCacheEntrySize = maxCacheEntrySize;
        }

        @Override
        public MemoryCacheParams get() {

            // From Lollipop on, the stored limits are used exactly as given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return new MemoryCacheParams(mMaxCacheSize, mMaxCacheEntries,
                        mMaxEvictionQueueSize, mMaxEvictionQueueEntries,
                        mMaxCacheEntrySize);
            }

            // Before Lollipop, every limit except the total size is doubled. In the 64 to 128 MB
            // tier, entries go from 32 to 64, the eviction queue from 3 to 6 MB and from 12 to 24
            // entries, and the largest entry from 2 to 4 MB. The total stays at 12 MB.
            return new MemoryCacheParams(
                    mMaxCacheSize,
                    mMaxCacheEntries * 2,
                    mMaxEvictionQueueSize * 2,
                    mMaxEvictionQueueEntries * 2,
                    mMaxCacheEntrySize * 2);
        }
    }

}
