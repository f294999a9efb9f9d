/*
 * Builds an effect chain from a sweep branch and a branch of four bursts and two waveforms feeding
 * one emitter. AudioMixUtil.mixWithGain adds one spark layer at 0.04, and ColorBlend.blend adds
 * another at 0.14. Two more sparks and a colorize are appended, and MathUtils.blendAll then joins
 * a smoke layer before the final colorize and fade. The chain is stored, aimed at
 * GameLoadTask.defaultTarget and registered before build returns this.
 */
package app.game;

public final class SparkEffectBuilder2 extends Effect {
   public SparkEffectBuilder2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder chain;
      LayerBuilder target = chain = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().branch().append(sweep(1, 0.4F)).merge().branch().append(burst((byte) 2, (short)1425, 1, 16, 0.0F, 0.859375F, this.resource)).append(waveform(1, 1, 800.0F, 160.0F)).append(burst((byte) 2, (short)1376, 1, 16, 1000.0F, 0.0F, this.resource)).append(waveform(1, 0, 0.0F, 320.0F)).append(burst((byte) 2, (short)1421, 2, 16, 333.33334F, 0.9375F, this.resource)).append(burst((byte) 2, (short)1420, 2, 16, 500.0F, 0.9375F, this.resource)).attach(emitter(349)), spark(349, 3, 11, 8, 0.5F), 0.04F), spark(349, 1, 11, 8, 0.5F), 0.14F).append(spark(349, 2, 11, 8, 0.5F)).append(spark(349, 0, 11, 8, 0.5F)).append(colorize(16, 1)), smoke(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)).append(colorize(16, 0)).append(fade(0.4F)).merge().branch().merge();
      this.chain = chain;
      target.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.register(this.chain);
      return this;
   }
}
