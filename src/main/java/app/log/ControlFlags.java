/*
 * Holds three on/off switches for trace, file and console output, starting with trace off and file
 * and console on; LogControl creates one per key, then reads and sets them.
 */
package app.log;

public final class ControlFlags implements LogAppender {
   private boolean traceEnabled = false;
   private boolean fileEnabled = true;
   private boolean consoleEnabled = true;

   public ControlFlags(String flag) {
   }

   public boolean getTraceEnabled() {
      return this.traceEnabled;
   }

   public boolean getConsoleEnabled() {
      return this.consoleEnabled;
   }

   public boolean getFileEnabled() {
      return this.fileEnabled;
   }

   public void setTraceEnabled(boolean enabled) {
      this.traceEnabled = enabled;
   }

   public void setConsoleEnabled(boolean enabled) {
      this.consoleEnabled = enabled;
   }

   public void setFileEnabled(boolean enabled) {
      this.fileEnabled = enabled;
   }
}
