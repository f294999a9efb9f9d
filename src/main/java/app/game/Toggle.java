/*
 * Holds one mutable on/off flag that starts disabled.
 */
package app.game;

public final class Toggle {
   public boolean enabled = false;
}
