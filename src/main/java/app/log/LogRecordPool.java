/*
 * Uses the same slot scheme as LogBufferPool, but for PooledLogRecord; release clears a record and
 * marks it free again.
 */
package app.log;

import java.util.concurrent.atomic.AtomicInteger;

class LogRecordPool {
   private PooledLogRecord[] pool;
   private AtomicInteger counter;

   public LogRecordPool(int size) {
      // The index mask needs a power-of-two size: 4 passes since 3 & 4 is 0, while 6 fails since 5
      // & 6 is 4.
      Assertions.require((size - 1 & size) == 0, "The poolSize is not 2^n.");
      this.counter = new AtomicInteger(0);
      this.pool = new PooledLogRecord[size];
   }

   public PooledLogRecord acquire() {
      return this.acquireAt(0, this.pool.length);
   }

   PooledLogRecord acquireAt(int startIndex, int endIndex) {
      int current = this.counter.getAndIncrement();
      // Past 65536 the counter is reset to 0 if no other thread moved it meanwhile, and forced to
      // 0 past 131072, so it stays small.
      if (current > 65536) {
         this.counter.compareAndSet(current, 0);
         if (current > 131072) {
            this.counter.set(0);
         }
      }

      PooledLogRecord[] ary = this.pool;
      int index = current & this.pool.length - 1;
      PooledLogRecord record = ary[index];
      if (record == null) {
         record = new PooledLogRecord();
         this.pool[index] = record;
         record.available.set(false);
         return record;
      }
      if (!record.available.compareAndSet(true, false)) {
         if (endIndex > 0 && startIndex < endIndex) {
            return this.acquireAt(startIndex + 1, endIndex);
         }
         return new PooledLogRecord();
      }
      return record;
   }

   public void release(PooledLogRecord record) {
      record.populate(0, null, null, null, null, -1, 0L);
      record.available.set(true);
   }
}
