/*
 * Abstract message tagged with a type byte. Subclasses write their body into a buffer; by default
 * a message reports itself valid, of length 0 and not encrypted.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class Message {
   public final byte type;

   public Message(byte type) {
      this.type = type;
   }

   public abstract void write(ByteBuffer buffer);

   public boolean isValid(Pokemon pokemon, Monster monster) {
      return true;
   }

   public int getLength() {
      return 0;
   }

   public boolean isEncrypted() {
      return false;
   }
}
