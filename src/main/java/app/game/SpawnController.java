/*
 * Picks random spawn coordinates around the camera view for its SpawnHost.
 */
package app.game;

public final class SpawnController {
   public int spawnX;
   public int spawnY;
   public int timer;
   public final SpawnHost owner;
   public int baseY;
   public long lastTime;
   public boolean spawned;
   public int baseX;

   public SpawnController(SpawnHost host) {
      this.owner = host;
      this.timer = 0;
      this.lastTime = FrameClock.getFrameTime();
      this.spawned = false;
   }

   public final void reposition(boolean early) {
      this.timer = 0;
      BoundingBox area = Game2.gameClient.camera.getViewBounds();
      // Base coordinates are random between the view minimum and twice the maximum, shifted back
      // by half the view size.
      this.baseX = RandomUtil.nextIntInRange((int)area.min.x, (int)(area.max.x * 2.0F)) - (int)area.dimensions.x / 2;
      this.baseY = RandomUtil.nextIntInRange((int)area.min.y, (int)(area.max.y * 2.0F)) - (int)area.dimensions.y / 2;
      int offset = RandomUtil.nextInt(15);
      // Each step moves the spawn point +16 in x and -32 in y. With early false and offset 3,
      // steps is 8, so spawnX = baseX + 128 and spawnY = baseY - 256.
      int steps = (early ? 0 : 5) + offset;
      this.spawnX = this.baseX + steps * 16;
      this.spawnY = this.baseY - steps * 32;
      // spawned is only ever set to true here; without autoSpawn it keeps its earlier value.
      if(this.owner.autoSpawn) {
         this.spawned = true;
      }

   }
}
