/*
 * Marks a slice of a byte array by offset and length, without copying.
 */
package app.game;

public final class ByteSlice {
   public int offset;

   public int length;

   public byte[] data;

   public ByteSlice(byte[] data, int offset, int length) {
      this.offset = offset;
      this.length = length;
      this.data = data;
   }
}
