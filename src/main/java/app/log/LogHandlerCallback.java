/*
 * Runs on the logger thread and handles four message kinds: open the sink, queue a record, flush
 * the queue, and write one record at once.
 */
package app.log;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class LogHandlerCallback implements Handler.Callback {
   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case 3:
            PooledLogRecord record = (PooledLogRecord) msg.obj;
            // The timestamp passed here is 0, unlike the flush path, which keeps the time the
            // caller logged at.
            Logger.sink.log(record.getLevel(), record.getTag(), record.getMessage(), record.getThrowable(), 0L, record.getThreadId(), record.getThreadName());
            LogPools.recordPool.release(record);
            break;
         case 2:
            Logger.flushPending();
            if (!Logger.handler.hasMessages(1)) {
               Logger.state = 2;
            }
            break;
         case 1:
            // Each queued record cancels the scheduled flush and, once the sink is open,
            // reschedules it one second later.
            Logger.handler.removeMessages(2);
            PooledLogRecord record2 = (PooledLogRecord) msg.obj;
            Logger.pending.add(record2);
            if (Logger.state > 0) {
               Logger.handler.sendEmptyMessageDelayed(2, 1000L);
            }
            break;
         case 0:
            Context ctx = (Context) msg.obj;
            Logger.sink.open(Logger.thread, Logger.getProcessName(ctx), ctx);
            Logger.state = 1;
            Logger.handler.sendEmptyMessageDelayed(2, 1000L);
      }

      return true;
   }
}
