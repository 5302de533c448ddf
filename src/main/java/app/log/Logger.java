/*
 * Routes log calls to the sink through a small state machine driven by one background
 * HandlerThread. Before the sink is ready, each call is copied into a pooled record and posted to
 * that thread, which holds records in a pending list. init posts an open request to the front of
 * the queue, after which a flush runs one second after the latest record. Once a flush finds no
 * record still waiting, state becomes 2 and later calls write to the sink directly on the caller's
 * thread. Timers pair a start call with an end call by an integer token.
 */
package app.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log.xlog.XlogAppender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Logger {
   /**
    * Set by init before the open request is posted; in state 2 it is written from caller threads,
    * and otherwise only from the logger thread.
    */
   static volatile XlogAppender sink;
   private static String processName;
   /**
    * Start time and name for each timer token; endTimer removes both entries.
    */
   static final ConcurrentMap<Integer, Long> startTimes = new ConcurrentHashMap<>(16);
   static final ConcurrentMap<Integer, String> startNames = new ConcurrentHashMap<>(16);
   private static AtomicInteger nextId = new AtomicInteger(1);
   /**
    * Read and written only on the logger thread, by the queue handler and by flushPending.
    */
   static List<PooledLogRecord> pending = new LinkedList<>();
   /**
    * 0 before the sink is opened, 1 once it is opened but records may still be queued, and 2 once
    * a flush found nothing waiting and calls go straight to the sink.
    */
   static volatile byte state = 0;
   private static Handler.Callback callback = new LogHandlerCallback();
   /**
    * Declared above the static block, so it and callback already exist when that block starts the
    * thread.
    */
   static HandlerThread thread = new Logger.LogThread();
   static Handler handler;

   /**
    * Writes each queued record with the time it was logged, returns it to the pool and drops it
    * from the list, then logs how many records there were; runs on the logger thread.
    */
   static void flushPending() {
      if (!pending.isEmpty()) {
         int count = pending.size();
         Iterator<PooledLogRecord> itor = pending.iterator();

         while (itor.hasNext()) {
            PooledLogRecord record = itor.next();
            if (record != null) {
               sink.log(record.getLevel(), record.getTag(), record.getMessage(), record.getThrowable(), record.getTimestamp(), record.getThreadId(), record.getThreadName());
               LogPools.recordPool.release(record);
               itor.remove();
            }
         }
         sink.log(8, null, "handle pending count = " + count, null, System.currentTimeMillis(), Thread.currentThread().getId(), Thread.currentThread().getName());
      }

   }

   public static boolean isTraceEnabled() {
      // The global switch set lives under this key in LogControl, and the setters below use the
      // same key.
      return LogControl.getTraceEnabled("log_control_global_mylog");
   }

   public static boolean isFileEnabled() {
      return LogControl.getFileEnabled("log_control_global_mylog");
   }

   public static void setConsoleEnabled(boolean enabled) {
      LogAppender flag = LogControl.getOrCreate("log_control_global_mylog");
      if (flag != null) {
         flag.setConsoleEnabled(enabled);
      }

   }

   public static void setFileEnabled(boolean enabled) {
      LogAppender flag = LogControl.getOrCreate("log_control_global_mylog");
      if (flag != null) {
         flag.setFileEnabled(enabled);
      }

   }

   @Deprecated
   public static void logVerbose(String tag, String message) {
      dispatch(1, tag, message, null);
   }

   public static void logWarn(String tag, String message) {
      dispatch(8, tag, message, null);
   }

   @Deprecated
   public static void logVerbose(String message) {
      dispatch(1, "", message, null);
   }

   public static void logWarn(String message) {
      dispatch(8, "", message, null);
   }

   public static void setTraceEnabled(boolean enabled) {
      LogAppender flag = LogControl.getOrCreate("log_control_global_mylog");
      if (flag != null) {
         flag.setTraceEnabled(enabled);
      }

   }

   public static Integer startTimer(String message) {
      return beginTimer(2, message);
   }

   @Deprecated
   public static Integer startVerboseTimer(String message) {
      return beginTimer(1, message);
   }

   public static void logError(String message) {
      dispatch(16, "", message, null);
   }

   @Deprecated
   public static void logInfo(String tag, String message) {
      dispatch(4, tag, message, null);
   }

   public static void logInfo(String message) {
      dispatch(4, "", message, null);
   }

   public static void log(String message) {
      dispatch(8, "", message, null);
   }

   public static void logTagged(String tag, String message) {
      dispatch(8, tag, message, null);
   }

   public static void logTaggedError(String tag, String message) {
      dispatch(16, tag, message, null);
   }

   public static void logMessage(String message) {
      dispatch(16, "", message, null);
   }

   public static void logException(Throwable throwable) {
      dispatch(16, "", "", throwable);
   }

   public static void logException(String tag, Throwable throwable) {
      dispatch(16, tag, "", throwable);
   }

   public static void logThrowable(Throwable throwable) {
      dispatch(16, "", "", throwable);
   }

   /**
    * The context must be non-null; it travels in the open message, where it is used to open the
    * sink and, if no name was given, to look up the process name.
    */
   public static void init(XlogAppender appender, String name, Context context) {
      if (context == null) {
         throw new IllegalArgumentException("WTF！context is null");
      } else {
         sink = appender;
         processName = name;
         Message msg = handler.obtainMessage(0);
         msg.obj = context;
         // Sent to the front of the queue so the sink opens and state becomes 1 before records
         // already waiting in the queue are handled.
         handler.sendMessageAtFrontOfQueue(msg);
      }
   }

   public static void logError(String tag, String message) {
      dispatch(16, tag, message, null);
   }

   public static void logDebugWithStack(String title) {
      // Runs only once the sink has been opened; earlier calls produce nothing.
      if (state > 0 && sink != null) {
         StringWriter sw = new StringWriter();
         PrintWriter writer = new PrintWriter(sw);
         writer.println(title);
         writer.println(String.format("Current thread id (%s); thread name (%s)", Thread.currentThread().getId(), Thread.currentThread().getName()));
         (new Throwable("Call stack")).printStackTrace(writer);
         dispatch(2, "", sw.toString(), null);
      }

   }

   public static void logTraceError(String title, String message, Throwable throwable) {
      if (!TextUtils.isEmpty(title)) {
         dispatch(16, "[TRACE_ERROR][" + title + "]", message, throwable);
      } else {
         dispatch(16, "[TRACE_ERROR]", message, throwable);
      }

   }

   @Deprecated
   public static void endVerboseTimer(Integer token) {
      endTimer(1, token);
   }

   public static void logDebug(String message) {
      dispatch(2, "", message, null);
   }

   public static void logDebug(String tag, String message) {
      dispatch(2, tag, message, null);
   }

   public static void logError(String title, String message, Throwable throwable) {
      dispatch(16, title, message, throwable);
   }

   public static void logError(String message, Throwable throwable) {
      dispatch(16, "", message, throwable);
   }

   public static void logError(Throwable throwable) {
      dispatch(16, "", "", throwable);
   }

   public static void endTimer(Integer token) {
      endTimer(2, token);
   }

   /**
    * In state 2 the write happens on the calling thread with the current time; otherwise the
    * record waits for the logger thread.
    */
   static void dispatch(int level, String tag, String message, Throwable throwable) {
      if (state == 2) {
         sink.log(level, tag, message, throwable, System.currentTimeMillis(), Thread.currentThread().getId(), Thread.currentThread().getName());
      } else {
         // Posted at the back of the queue, after any earlier record. The caller's time is kept
         // for the later write.
         PooledLogRecord record = LogPools.recordPool.acquire();
         if (record != null) {
            record.populate(level, tag, message, throwable, Thread.currentThread().getName(), (int) Thread.currentThread().getId(), System.currentTimeMillis());
            Message msg = handler.obtainMessage(1);
            msg.obj = record;
            handler.sendMessage(msg);
         }

      }
   }

   static Integer beginTimer(int level, String message) {
      // Tokens start at 2, because incrementAndGet runs on a counter that starts at 1.
      Integer token = nextId.incrementAndGet();
      startTimes.put(token, SystemClock.elapsedRealtime());
      startNames.put(token, message);
      // The buffer is released right after toString copies the text out, so the pool slot is held
      // only while the string is built.
      LogBuffer buf = LogPools.bufferPool.acquire((null == message ? 0 : message.length()) + 60);
      buf.getBuilder().append(message).append(" starts");
      message = buf.getBuilder().toString();
      LogPools.bufferPool.release(buf);
      dispatch(level, "perf", message, null);
      return token;
   }

   static void endTimer(int level, Integer token) {
      // An unknown or already-ended token logs nothing.
      if (startTimes.containsKey(token)) {
         long start = startTimes.remove(token).longValue();
         String message = startNames.remove(token);
         // Both ends use elapsedRealtime: a start at 1000 and an end at 1250 give "name ends in
         // 250 ms".
         long elapsed = SystemClock.elapsedRealtime() - start;
         LogBuffer buf = LogPools.bufferPool.acquire((null == message ? 0 : message.length()) + 60);
         buf.getBuilder().append(message).append(" ends in ").append(elapsed).append(" ms");
         message = buf.getBuilder().toString();
         LogPools.bufferPool.release(buf);
         dispatch(level, "perf", message, null);
      }

   }

   static {
      // Runs at class load, so handler exists before init or any dispatch can use it.
      thread.start();
      handler = new Handler(thread.getLooper(), callback);
   }

   static String getProcessName(Context context) {
      // The lookup result is cached, but an empty result is looked up again on the next call.
      if (TextUtils.isEmpty(processName)) {
         ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
         String name = "";
         // Falls back to an empty name when the list is null or has no entry for this pid.
         if (am.getRunningAppProcesses() != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> infoItor = am.getRunningAppProcesses().iterator();

            while (infoItor.hasNext()) {
               ActivityManager.RunningAppProcessInfo info = infoItor.next();
               if (info.pid == android.os.Process.myPid()) {
                  name = info.processName;
                  break;
               }
            }
         }

         processName = name;
      }

      return processName;
   }

   static class LogThread extends HandlerThread {
      public LogThread() {
         super("my_log_async", 10);
      }

      @Override
      public void run() {
         // Any Throwable escaping the looper ends the thread without propagating further.
         try {
            super.run();
         } catch (Throwable ignored) {
         }

      }
   }
}
