/*
 * Reusable StringBuilder with an available flag that marks whether its pool slot is free to be
 * claimed.
 */
package app.log;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogBuffer {
   private StringBuilder builder;
   AtomicBoolean available = new AtomicBoolean(true);

   LogBuffer(int length) {
      this.builder = new StringBuilder(length);
   }

   public StringBuilder getBuilder() {
      return this.builder;
   }

   void reset() {
      // Cleared before being marked available, so the next holder gets an empty builder.
      this.builder.setLength(0);
      this.available.set(true);
   }
}
