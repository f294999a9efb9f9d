/*
 * On its first update, builds one countdown track over the given tiles and adds it to the
 * inherited entries, then runs the parent update. The generated flag stays set after that, so
 * later updates skip the build.
 */
package app.game;

public final class BatchedTrigger extends Emitter2 {
   public boolean generated = false;
   public AnimatedSprite3[] tiles;
   public int originX;
   public int originY;
   public int tileSize = 125;

   public BatchedTrigger(AnimatedSprite3[] tiles, int originX) {
      super(0);
      this.tiles = tiles;
      this.originX = originX;
      this.originY = 0;
   }

   @Override
   public final void update(FlippedBatch batch) {
      if (!this.generated) {
         this.build();
      }

      super.update(batch);
   }

   public final Emitter2 build() {
      this.generated = true;
      // The track starts 45 units right of originX; the constructor sets originY to zero.
      final int x = this.originX + 45;
      final int y = this.originY + 0;
      final int size;
      // Track length is tile size times tile count; for example, 125 × 4 tiles gives 500.
      final int length = (size = this.tileSize) * this.tiles.length;
      final CountdownTrack track = new CountdownTrack(this.tiles, length, size, x, y);
      this.entries.add(track);
      return this;
   }
}
