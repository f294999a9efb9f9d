package app.game;

import java.nio.ByteBuffer;

/**
 * The ground position of one channel of a pointdata file (PointDataFile.extras): x and y, which
 * BoardLayout uses as the centre's x and z.
 */
public final class PositionRecord {
   public final float x;
   public final float y;

   // The layout is not in the tree: two 16.16 fixed-point values, read like MeshHeader's offset.
   public PositionRecord(ByteBuffer buffer) {
      this.x = (buffer.getShort() & '\uffff') / 65536.0F + (float) buffer.getShort();
      this.y = (buffer.getShort() & '\uffff') / 65536.0F + (float) buffer.getShort();
   }
}
