/*
 * Joins the prefix and message by string concatenation and logs the result at info level.
 */
package app.game;

public abstract class LogUtil {
   public static void logInfo(String prefix, String message, Logger2 logger) {
      logger.info(prefix + message);
   }
}
