/*
 * Keeps a map from key to flag set and offers static getters and setters that look up, or first
 * create, the set for a key. A new set starts with ControlFlags' defaults, so even reading an
 * unknown key adds it to the map.
 */
package app.log;

import java.util.concurrent.ConcurrentHashMap;

/*
 日志开关控制
 */
public class LogControl {
   /**
    * Holds one flag set per key. Only ControlFlags instances are ever stored here.
    */
   private static ConcurrentHashMap<String, LogAppender> controls = new ConcurrentHashMap<>();

   public static boolean getTraceEnabled(String key) {
      LogAppender flag = getOrCreate(key);
      return flag != null ? flag.getTraceEnabled() : false;
   }

   public static boolean getConsoleEnabled(String key) {
      LogAppender flag = getOrCreate(key);
      return flag != null ? flag.getConsoleEnabled() : false;
   }

   public static boolean getFileEnabled(String key) {
      LogAppender flag = getOrCreate(key);
      return flag != null ? flag.getFileEnabled() : false;
   }

   public static LogAppender getOrCreate(String key) {
      // containsKey avoids building a new object in the common case; putIfAbsent keeps only the
      // first of two racing inserts, and get then returns that stored instance to both callers.
      if (!controls.containsKey(key)) {
         ControlFlags storedFlag = new ControlFlags(key);
         controls.putIfAbsent(key, storedFlag);
      }
      return controls.get(key);
   }

   public static void setTraceEnabled(String key, boolean enabled) {
      LogAppender flag = getOrCreate(key);
      if (flag != null) flag.setTraceEnabled(enabled);
   }

   public static void setConsoleEnabled(String key, boolean enabled) {
      LogAppender flag = getOrCreate(key);
      if (flag != null) flag.setConsoleEnabled(enabled);
   }

   public static void setFileEnabled(String key, boolean enabled) {
      LogAppender flag = getOrCreate(key);
      if (flag != null) flag.setFileEnabled(enabled);
   }

}
