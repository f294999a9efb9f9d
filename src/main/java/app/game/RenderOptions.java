/*
 * Holds two independent mutable flags, enabled and visible, with no logic of its own.
 */
package app.game;

public class RenderOptions {
   public boolean enabled;
   public boolean visible;
}
