/*
 * Unchecked exception that carries only a message string.
 */
package app.game;

public final class ConfigException4 extends RuntimeException {
   private static final long serialVersionUID = -2796646409674292605L;

   public ConfigException4(String message) {
      super(message);
   }
}
