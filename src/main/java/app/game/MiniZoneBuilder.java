/*
 * Builds and starts a timed effect for unit. Layer 14 is switched on, then two sprite pairs
 * animate and move, and an effect sequence 522 step runs. A tint rises and falls on layer 14
 * around a layer shake mixed with audio gain. Finally layer 14 is switched off and the effect
 * ends.
 */
package app.game;

public final class MiniZoneBuilder extends Effect {
   public MiniZoneBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      this.sequence = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel().push(beginEffect(0, 0.4F)).push(setLayer(14, 1)).push(spriteAnim((byte)2, (short)1425, 1, 14, 0.0F, 0.859375F, this.unit)).push(spriteAnim((byte)2, (short)1376, 1, 14, 2166.6667F, 0.0F, this.unit)).push(spriteMotion(1, 0, 0.0F, 2080.0F)).push(spriteMotion(1, 1, 1600.0F, 480.0F)).push(spriteAnim((byte)2, (short)1445, 2, 14, 0.0F, 0.8984375F, this.unit)).push(spriteAnim((byte)2, (short)1376, 2, 14, 2166.6667F, 0.0F, this.unit)).push(spriteMotion(2, 0, 0.0F, 2080.0F)).push(spriteMotion(2, 1, 1600.0F, 480.0F)).pushSequence(effectSequence(522)).push(effectStep(522, 0, 9, 8, 0.5F)).push(tintLayer(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(31))), shakeLayer(14, 2, 16, 0.032F, 0.016F, 0.30004883F, 0.0F), 1.6F), tintLayer(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(31))).push(setLayer(14, 0)).push(endEffect(0.4F)).end().beginParallel().end();
      // The sequence starts on the shared manager before GameLoadTask.track registers it.
      // Returning this lets callers chain.
      this.sequence.start(GameLoadTask.manager);
      GameLoadTask.track(this.sequence);
      return this;
   }
}
