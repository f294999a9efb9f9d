package app.game;

import java.nio.ByteBuffer;

/**
 * What an item request carries beside the item (GameSession2.sendItemPacket): here the tint chosen
 * for an avatar part (OwnerRunner), with a value the caller leaves at 0. OrderKey is the form that
 * orders a monster.
 */
public class Key {
   public final byte tint;
   public final int value;

   public Key(byte tint, int value) {
      this.tint = tint;
      this.value = value;
   }

   /** Forced choice (the tree holds no writer for it): the fields in constructor order. */
   public void write(ByteBuffer buffer) {
      buffer.put(this.tint);
      buffer.putInt(this.value);
   }
}
