/*
 * Mutable holder of a dirty flag, an index starting at -1 and a queue list.
 */
package app.game;

public final class PendingState {
   public boolean dirty = false;
   public byte index = -1;
   public ObjectList queue = new ObjectList(4);
}
