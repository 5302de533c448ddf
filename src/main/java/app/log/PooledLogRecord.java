/*
 * Mutable holder for one queued log call: level, tag, message, throwable, caller thread and time.
 * Its available flag is claimed and released by LogRecordPool.
 */
package app.log;

import java.util.concurrent.atomic.AtomicBoolean;

class PooledLogRecord {
   final AtomicBoolean available;
   private String message;
   private int level;
   private long timestamp;
   private String tag;
   private String threadName;
   private int threadId;
   private Throwable throwable;

   public PooledLogRecord() {
      this.available = new AtomicBoolean(true);
      // -1 marks no thread; release writes -1 back.
      this.threadId = -1;
   }

   /**
    * The argument order differs from the getters: thread name comes before thread id, and time
    * comes last.
    */
   public void populate(int level, String tag, String message, Throwable throwable,
                        String threadName, int threadId, long timestamp) {
      this.level = level;
      this.tag = tag;
      this.message = message;
      this.throwable = throwable;
      this.threadName = threadName;
      this.threadId = threadId;
      this.timestamp = timestamp;
   }

   public String getMessage() {
      return this.message;
   }

   public String getTag() {
      return this.tag;
   }

   public String getThreadName() {
      return this.threadName;
   }

   public Throwable getThrowable() {
      return this.throwable;
   }

   public int getThreadId() {
      return this.threadId;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public int getLevel() {
      return this.level;
   }
}
