/*
 * Mutable holder for a single HeldState reference, initially null.
 */
package app.game;

public final class HeldStateHolder {
   public HeldState state;
}
