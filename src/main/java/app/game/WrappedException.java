package app.game;

/** A checked decoder failure that may carry the exception it came from. */
public class WrappedException extends Exception {
   public WrappedException(String message, Throwable cause) {
      super(message, cause);
   }
}
