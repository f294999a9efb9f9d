package app.game;

import java.nio.ByteBuffer;

public final class TileRecord extends PacketReader {
   public int tileIndex;

   public TileRecord(CompressedSession con, ByteBuffer buffer) {
      super(con, buffer);
   }

   @Override
   public final void read() {
      // The packet body is a single int: the tile index.
      this.tileIndex = this.readInt();
   }

   /**
    * The session must be a Controller4, or the cast throws.
    */
   @Override
   public final void apply() {
      ((Controller4)this.getSession()).session.loadTile(this.tileIndex, true, true, true, false, false);
   }
}
