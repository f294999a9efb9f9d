package app.game;

import java.nio.ByteBuffer;

/**
 * Message holding one int. write emits the type byte then the int, five bytes in all, while
 * getLength returns the stored value itself.
 */
public final class ValueNode extends Message {
   public int value;

   public ValueNode(int value, byte type) {
      super(type);
      this.value = value;
   }

   @Override
   public final int getLength() {
      return this.value;
   }

   @Override
   public final void write(ByteBuffer buffer) {
      buffer.put(this.type);
      buffer.putInt(this.value);
   }
}
