/*
 * Immutable pair of a client session and a listener, with no behaviour of its own.
 */
package app.game;

public final class ListenerPair implements Marker6 {
   public final ClientSession owner;
   public final Listener listener;

   public ListenerPair(ClientSession owner, Listener listener) {
      this.owner = owner;
      this.listener = listener;
   }
}
