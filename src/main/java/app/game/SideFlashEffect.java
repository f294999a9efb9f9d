/*
 * Special map tile that holds up to four neighbouring pieces by side, together with an offset
 * vector and a progress value. Its scale is the offset's y, its opacity is progress, and both its
 * level and tile type come from mode.
 */
package app.game;

public final class SideFlashEffect extends DynamicTile {
   /**
    * Indexed by side, 0 to 3.
    */
   public BoardPiece[] sides = new BoardPiece[4];
   public Vector3 offset;
   public float progress;
   public short mode;

   public SideFlashEffect(AbstractMapView view, short x, short y, byte layer, short mode, short tileFlags) {
      super(view, (MapSource)null, x, y, layer);
      this.offset = new Vector3();
      this.mode = mode;
      this.tileFlags = tileFlags;
   }

   @Override
   public final boolean isSpecial() {
      return true;
   }

   @Override
   public final short getTileFlags() {
      return this.tileFlags;
   }

   @Override
   public final BoardPiece getNeighbor(byte side) {
      // Sides outside 0 to 3 yield null instead of failing.
      if (side >= 0 && side <= 3) {
         return this.sides[side];
      }
      return null;
   }

   @Override
   public final void applyOrder(byte side, Piece piece) {
      // A null piece leaves the existing neighbour in place.
      if (piece == null) {
         return;
      }
      // Unlike getNeighbor, a side outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
      this.sides[side] = piece;
   }

   @Override
   public final float getScale() {
      return this.offset.y;
   }

   @Override
   public final float getOpacity() {
      return this.progress;
   }

   @Override
   public final byte getLevel() {
      // Only the low 8 bits of mode survive, so mode 300 reports level 44.
      return (byte)this.mode;
   }

   @Override
   public final short getTileType() {
      return this.mode;
   }

   @Override
   public final Vector3 getHost() {
      return this.offset;
   }
}
