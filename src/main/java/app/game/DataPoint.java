package app.game;

import java.nio.ByteBuffer;

/**
 * One 36-byte point record of a pointdata file (PointDataFile), kept as read; nothing in the tree
 * reads its fields.
 */
public final class DataPoint {
   public final byte[] data = new byte[36];

   public DataPoint(ByteBuffer buffer) {
      buffer.get(this.data);
   }
}
