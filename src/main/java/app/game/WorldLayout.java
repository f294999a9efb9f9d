/*
 * Scene effect whose build assembles a single tween timeline for one unit, starts it on the shared
 * tween manager and registers it with GameLoadTask.
 */
package app.game;

public final class WorldLayout extends Effect {
   public WorldLayout(Context4 unit) {
      super(unit);
   }

   /**
    * Three parallel blocks. The first pushes an overlay tween going 0 to 0.75 plus an opening
    * tween. The second holds the sprites, camera, texture 589 and fifteen tiles 0 to 14 in groups
    * of five: 1,4,7,10,13 mixed with a shake at gain 1.0, then 2,5,8,11,14 at gain 2.0, then
    * 0,3,6,9,12 combined with a third shake; it ends with the overlay going 0.75 to 0 and a
    * closing tween. The third block is empty.
    */
   @Override
   public final Effect build() {
      // the tiles are pushed in three interleaved groups, each merged with its own shake
      LayerBuilder built = NodeOps.combine(AudioMixUtil.mixWithGain(AudioMixUtil.mixWithGain(LayerBuilder.create()
    		.beginParallel()
    		.push(overlayTween(4, 0, 0.0F, 0.75F, 0.025F))
    		.push(openingTween(1, 0.4F))
    		.end()
    		.beginParallel()
    		.push(spriteTween((byte) 2, (short) 1418, 3, 16, 0.0F, 0.46875F, spriteLayer))
    		.push(spriteTween((byte) 2, (short) 1376, 3, 16, 3000.0F, 0.9921875F, spriteLayer))
    		.push(spriteTween((byte) 2, (short) 1417, 1, 16, 0.0F, 0.8984375F, spriteLayer))
    		.push(cameraTween(1, 1, 2560.0F, 640.0F))
    		.push(spriteTween((byte) 2, (short) 1376, 1, 16, 3416.6667F, 0.0F, spriteLayer))
    		.push(spriteTween((byte) 2, (short) 1475, 2, 16, 166.66667F, 0.9375F, spriteLayer))
    		.push(spriteTween((byte) 2, (short) 1475, 2, 16, 1166.6666F, 0.9375F, spriteLayer))
    		.push(spriteTween((byte) 2, (short) 1475, 2, 16, 2000.0F, 0.9375F, spriteLayer))
    		.append(textureTween(589))
    		.push(tileTween(589, 1, 11, 8, 0.0F))
    		.push(tileTween(589, 4, 11, 8, 0.0F))
    		.push(tileTween(589, 7, 11, 8, 0.0F))
    		.push(tileTween(589, 10, 11, 8, 0.0F))
    		.push(tileTween(589, 13, 11, 8, 0.0F)),
            shakeTween(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F), 1.0F)
    		.push(tileTween(589, 2, 11, 8, 0.0F))
    		.push(tileTween(589, 5, 11, 8, 0.0F))
    		.push(tileTween(589, 8, 11, 8, 0.0F))
    		.push(tileTween(589, 11, 11, 8, 0.0F))
    		.push(tileTween(589, 14, 11, 8, 0.0F)),
            shakeTween(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F), 2.0F)
    		.push(tileTween(589, 0, 11, 8, 0.0F))
    		.push(tileTween(589, 3, 11, 8, 0.0F))
    		.push(tileTween(589, 6, 11, 8, 0.0F))
    		.push(tileTween(589, 9, 11, 8, 0.0F))
    		.push(tileTween(589, 12, 11, 8, 0.0F)),
            shakeTween(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F))
    		.push(overlayTween(4, 0, 0.75F, 0.0F, 0.025F))
    		.push(closingTween(0.4F))
    		.end()
    		.beginParallel()
    		.end();
      // timeline is assigned before start and register, and both receive the same builder.
      this.timeline = built;
      built.start(GameLoadTask.tweenManager);
      GameLoadTask.register(this.timeline);
      // Returns this so callers can chain on the built effect.
      return this;
   }
}
