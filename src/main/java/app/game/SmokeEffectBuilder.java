/*
 * Builds a layered effect chain from TrackTemplates.baseTemplate(0.6F) and a fixed series of
 * colorize, smoke, heat, spark, ember, trail, sweep and fade steps, forked at weight 0.52 and
 * joined with a second trail by MathUtils.blendAll. The result is stored in chain, aimed at
 * GameLoadTask.defaultTarget and registered with GameLoadTask before build returns this.
 */
package app.game;

public final class SmokeEffectBuilder extends Effect {
   public SmokeEffectBuilder(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder chain;
      LayerBuilder target = chain = MathUtils.blendAll(TrackTemplates.baseTemplate(0.6F).append(colorize(16, 1)).append(smoke(14, 2, 6, 0.0F, 0.048F, 0.0F, 0.19995117F)).append(heat(false, 0.0F)).append(heat(false, 200.0F)).attach(emitter(207)).append(spark(207, 0, 9, 11, 0.5F)).append(ember(207, 1, 9, 11, 0.5F, 2160.0F)).append(trail(16, 2, 8, 0.016F, 0.016F, 0.30004883F, 0.0F)).append(sweep(1, 0.65F)).fork().weight(0.52F).branch(), trail(16, 1, 1, 0.016F, 0.256F, -30.0F, 0.0F)).append(fade(0.4F)).append(colorize(16, 0)).merge().branch().merge().branch().merge();
      this.chain = chain;
      target.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.register(this.chain);
      return this;
   }
}
