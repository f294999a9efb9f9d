/*
 * Unchecked exception that carries only a message string.
 */
package app.game;

public final class ConfigException2 extends RuntimeException {
   private static final long serialVersionUID = -1L;

   public ConfigException2(String message) {
      super(message);
   }
}
