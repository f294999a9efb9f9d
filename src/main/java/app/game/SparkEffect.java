/*
 * Builds a spark effect's layer chain from resource 551 sprite frames 0 to 3, two sounds and a
 * delay. It then attaches the chain to the shared effect root, registers it and returns itself.
 */
package app.game;

public final class SparkEffect extends Effect {

   public SparkEffect(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // mixWithGain wraps the first groups with the fourth sprite step at factor 1.0.
      // NodeOps.combine then joins that result with an offset step, ahead of the delay.
      this.layers = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().beginGroup().then(startStep(1, 0.4F)).with(resourceStep(551)).endGroup().beginGroup()
            .then(soundStep((byte)2, (short)1483, 1, 16, 0.0F, 0.859375F, origin))
            .then(soundStep((byte)2, (short)1514, 2, 16, 750.0F, 0.9375F, origin)).then(spriteStep(551, 0, 11, 8, 0.5F))
            .then(spriteStep(551, 1, 11, 8, 0.75F)).then(spriteStep(551, 2, 11, 8, 0.5F)), spriteStep(551, 3, 11, 8, 0.5F), 1.0F)
            .then(layerStateStep(16, 1)), offsetStep(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F)).then(delayStep(0.4F)).then(layerStateStep(16, 0)).endGroup()
            .beginGroup().endGroup();
      this.layers.attachTo(GameLoadTask.effectRoot);
      GameLoadTask.register(this.layers);
      return this;
   }
}
