/*
 * Message effect that passes the fixed type code 33 and a byte value to ByteEffect.
 */
package app.game;

public final class ByteMessage2 extends ByteEffect {
   public ByteMessage2(byte value) {
      super((byte)33, value);
   }
}
