/*
 * Answers every logger request with the shared NopLogger.INSTANCE, whatever name is asked for.
 */
package app.game;

public final class NopLoggerProvider implements LoggerProvider {
   public final Logger2 getLogger( String name ) {
      return NopLogger.INSTANCE;
   }
}
