/*
 * Receiver for entity, id-range and item updates, plus a flush call.
 */
package app.game;

public interface PacketHandler {
   void handleEntity(short id, Pokemon pokemon);

   void handleRange(short id, int from, int to, byte first, byte second);

   void handleItem(Item item, int amount, GameState slot);

   void flush();
}
