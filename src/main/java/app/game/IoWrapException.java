/*
 * Unchecked exception for wrapping failures. The IOException constructor copies the cause's
 * message, so the wrapper shows the same text.
 */
package app.game;

import java.io.IOException;

public final class IoWrapException extends RuntimeException {
   private static final long serialVersionUID = 0L;

   public IoWrapException(String message) {
      super(message);
   }

   public IoWrapException(String message, Exception cause) {
      super(message, cause);
   }

   public IoWrapException(IOException cause) {
      super(cause.getMessage(), cause);
   }
}
