/*
 * Holds one on/off option as a public mutable boolean.
 */
package app.game;

public final class BoolOption extends OptionValue {
   public boolean enabled;

   public BoolOption() {}

   public BoolOption(boolean enabled) {
      this.enabled = enabled;
   }
}
