/*
 * A map node that picks a center tile and four side tiles near its header's coordinates and gives
 * them click handlers. linkNeighbor joins nodes in four directions, startWalk begins a walk toward
 * a neighbor, and applyWalkOffset places the walker's model.
 */
package app.game;

public final class TileNode {
   public Vector3 pathSink;
   public Piece centerTile;
   public BoardPiece[] sideTiles;
   public TileNode[] neighbors;
   public boolean[] linked;
   public GlyphHeader header;
   public byte walkState;
   public float walkProgress;
   public ActiveEntry walker;
   public TileNode walkTarget;
   public boolean walkLoop;
   public byte walkDirection;
   public final WorldMap context;
   public Actor world;

   public TileNode(WorldMap ctx, GlyphHeader data, Actor world) {
      super();
      this.context = ctx;
      this.sideTiles = new BoardPiece[4];
      this.neighbors = new TileNode[4];
      this.linked = new boolean[4];
      this.walkState = 0;
      this.walkProgress = 0.0F;
      this.walker = null;
      this.walkTarget = null;
      this.walkLoop = false;
      this.walkDirection = 0;
      this.header = data;
      this.world = world;

      pathSink = new Vector3();
      world.transform.getTranslation(pathSink);

      FieldMap owner = (FieldMap) WorldMap.getOwner(this.context);
      this.centerTile = owner.findClosestTarget((float) data.top,
         (float) data.bottom, (float) data.right, null);
      // Side tiles are searched 2 units out and shifted by 0.5, unlike the center: index 0 at
      // bottom + 2, 1 at bottom - 2, 3 at top + 2, 2 at top - 2.
      this.sideTiles[0] = owner.findClosestTarget(
         data.top + 0.5F,
         data.bottom + 2 + 0.5F,
         data.right, null);
      this.sideTiles[1] = owner.findClosestTarget(
         data.top + 0.5F,
         data.bottom - 2 + 0.5F,
         data.right, null);
      this.sideTiles[3] = owner.findClosestTarget(
         data.top + 2 + 0.5F,
         data.bottom + 0.5F, data.right, null);
      this.sideTiles[2] = owner.findClosestTarget(
         data.top - 2 + 0.5F,
         data.bottom + 0.5F, data.right, null);

      for (byte i : Orientations.ROTATION_ORDER) {
         BoardPiece s = this.sideTiles[i];
         s.setRules(new ClickTargetHandler(this.context, this, i));
      }

      // The center handler uses index -1, the value startWalk rejects as 255 after masking.
      // Headers of kind 2 get no center handler.
      if (data.kind != 2) {
         this.centerTile
            .setRules(new ClickTargetHandler(this.context, this, (byte) -1));
      }
   }

   /**
    * Only this side is marked linked. The neighbor gets the back pointer, but its linked flag
    * stays as it was.
    */
   public final void linkNeighbor(byte dir, TileNode n) {
      this.neighbors[dir] = n;
      this.linked[dir] = true;
      n.neighbors[Orientations.opposite(dir)] = this;
   }

   public final TileNode startWalk(byte dir, ActiveEntry walker, boolean isLoop) {
      if ((dir & 0xFF) == 255) {
         return null;
      } else if (this.walkState != 0) {
         return null;
      } else if (this.neighbors[dir] == null) {
         return null;
      } else if (!this.linked[dir]) {
         // An unlinked side hands the walk to the neighbor in the opposite direction, which walks
         // back toward this node. isLoop becomes false on that path.
         return this.neighbors[dir].startWalk(
            Orientations.opposite(dir), walker, false);
      } else {
         this.walkState = 1;
         this.walkProgress = 0.5F;
         this.walkTarget = this.neighbors[dir];
         this.walkLoop = isLoop;
         this.walkDirection = dir;
         this.walker = walker;
         return this;
      }
   }

   public final void applyWalkOffset() {
      Vector3 wo = WorldMap.spareVector;
      // WorldMap.spareVector is shared scratch. For direction 0 the offset becomes (0, 0.625,
      // 0.25); any direction outside 0 to 3 keeps the base.
      wo.set(0.0F, 0.125F, 0.25F);

      switch (this.walkDirection) {
         case 0:
            wo.y += 0.5F;
            break;

         case 1:
            wo.y -= 0.5F;
            break;

         case 2:
            wo.x -= 0.5F;
            break;

         case 3:
            wo.x += 0.5F;
      }

      if (this.walker != null) {
         this.walker.renderer.attachModel(this.world, false, wo);
      }
   }
}
