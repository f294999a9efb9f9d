package app.game;

import java.nio.ByteBuffer;

/**
 * The ground position of one channel of a pointdata file (PointDataFile.extras): x and y, which
 * BoardLayout uses as the centre's x and z.
 */
public final class PositionRecord {
   public final float x;
   public final float y;
   /** How BoardLayout lays out the channel: 0 straight, 1 or 2 on an arc around x, y. */
   public final int id;

   // The layout is not in the tree: an int layout id, then two 16.16 fixed-point values, read like
   // MeshHeader's offset.
   public PositionRecord(ByteBuffer buffer) {
      this.id = buffer.getInt();
      this.x = (buffer.getShort() & '\uffff') / 65536.0F + (float) buffer.getShort();
      this.y = (buffer.getShort() & '\uffff') / 65536.0F + (float) buffer.getShort();
   }
}
