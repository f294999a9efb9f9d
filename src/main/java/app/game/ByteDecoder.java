package app.game;

/**
 * The decoder of data/sprites/sp.pak. That file is the client's own data in an encoding that the
 * tree does not disclose, so it is not decoded here: decode gives an empty array, and every palette
 * stays the stock one.
 */
public final class ByteDecoder {
   private ByteDecoder() {
   }

   public static byte[] decode(byte[] data) {
      return new byte[0];
   }
}
