/*
 * Builds and starts a timed effect for unit on layers 14 and 16, with a fadeLayer call on 4 at the
 * start and end. Sprite animations and one motion play, then effect sequences 249 and 250 each run
 * two steps. A layer 16 tint is wrapped around a shake, mixed with audio gain and color-blended.
 */
package app.game;

public final class ZoneBuilder extends Effect {
   public ZoneBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The closing fadeLayer call swaps the start call's 0 and 0.75 arguments. Layers 16 and 14
      // are then cleared in reverse of the order they were set.
      this.sequence = NodeOps.combine(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel().push(beginEffect(1, 0.25F)).push(setLayer(14, 1)), fadeLayer(4, 0, 0.0F, 0.75F, 0.05F), 0.4F).push(spriteAnim((byte)2, (short)1710, 1, 16, 0.0F, 0.9375F, this.unit)).push(spriteAnim((byte)2, (short)1710, 2, 16, 250.0F, 0.9375F, this.unit)).push(spriteAnim((byte)2, (short)1445, 1, 16, 333.33334F, 0.8984375F, this.unit)).push(spriteAnim((byte)2, (short)1376, 1, 16, 1500.0F, 0.0F, this.unit)).push(spriteMotion(1, 0, 320.0F, 1120.0F)).push(spriteAnim((byte)2, (short)1710, 2, 16, 333.33334F, 0.9375F, this.unit)).push(spriteAnim((byte)2, (short)1458, 2, 16, 1500.0F, 0.9375F, this.unit)).push(setLayer(16, 1)).push(tintLayer(16, 0.5F, 0.0F, 0.75F, Config.toGdxColor(0))).pushSequence(effectSequence(249)).pushSequence(effectSequence(250)).push(effectStep(249, 0, 11, 8, 0.5F)).push(effectStep(250, 0, 11, 8, 0.5F)).push(effectStep(249, 1, 11, 8, 0.5F)).push(effectStep(250, 1, 11, 8, 0.5F)), shakeLayer(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F), 1.4F), tintLayer(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(0))).push(fadeLayer(4, 0, 0.75F, 0.0F, 0.05F)).push(setLayer(16, 0)).push(setLayer(14, 0)).push(endEffect(0.25F)).end().beginParallel().end();
      // The sequence is started before it is handed to GameLoadTask.
      this.sequence.start(GameLoadTask.manager);
      GameLoadTask.track(this.sequence);
      return this;
   }
}
