/*
 * Reads a fixed-point scale as a float and skips a second int.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ScaleReader {
   public float value;

   public ScaleReader(ByteBuffer buffer) {
      // For example, a raw value of 6144 gives 6144 / 4096 = 1.5.
      this.value = (float)buffer.getInt() / 4096.0F;
      buffer.getInt();
   }
}
