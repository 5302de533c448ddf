/*
 * Shared pools of four buffers and four records; four meets LogRecordPool's power-of-two rule.
 */
package app.log;

public class LogPools {
   static LogBufferPool bufferPool = new LogBufferPool(4);
   static LogRecordPool recordPool = new LogRecordPool(4);

   public static LogBuffer obtainBuffer(String tag, String message) {
      // Capacity is tag length plus message length plus 60, with null counting as 0.
      return bufferPool.acquire((null == tag ? 0 : tag.length()) + 60 + (null == message ? 0 : message.length()));
   }

   public static void releaseBuffer(LogBuffer buffer) {
      bufferPool.release(buffer);
   }
}
