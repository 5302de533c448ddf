/*
 * Checks conditions at run time: require always throws on failure, while requireWithLog logs the
 * failure through Logger and throws only when throwOnFailure is set.
 */
package app.log;

public class Assertions {
   private static volatile boolean throwOnFailure;
   private static volatile boolean logOnFailure = true;

   public static void setThrowOnFailure(boolean throwOnFailure) {
      Assertions.throwOnFailure = throwOnFailure;
   }

   public static void requireWithLog(boolean assertion, String tag, String message) {
      // The error is built only when it will be thrown, and the same error then goes into the log
      // entry.
      AssertionError err = throwOnFailure && !assertion ? new AssertionError(message) : null;
      if (logOnFailure && !assertion) {
         Logger.logTraceError(tag, message, err);
      }

      if (err != null) {
         throw err;
      }
   }

   public static void require(boolean assertion, String message) {
      if (!assertion) {
         throw new AssertionError(message);
      }
   }
}
