package app.log;

/**
 * The switches LogControl keeps per key: trace, console and file output.
 */
public interface LogAppender {
   boolean getTraceEnabled();

   boolean getConsoleEnabled();

   boolean getFileEnabled();

   void setTraceEnabled(boolean enabled);

   void setConsoleEnabled(boolean enabled);

   void setFileEnabled(boolean enabled);
}
