/*
 * Effect whose build step assembles one long animation from a chained layer builder, attaches it
 * to the stage of the loading task and starts it playing.
 */
package app.game;

public final class ParticleEffectFactory extends Effect {
    public ParticleEffectFactory(Context4 context) {
        super(context);
    }

   @Override
   public final Effect build() {
      // The chain works in timed sequences. A screen layer fades its value from 0 to 0.8125, then
      // after 0.32 s sprites and moves run over texture 594. Blend steps with frames of that
      // texture follow at 0.42 s and 0.52 s. From 0.72 s come a tint and particles, with a further
      // blend at 1.12 s, then a 0.4 s pause. At the end the screen layer is called with false and
      // fades back from 0.8125 to 0.
      this.animation = Combiner.combine(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().beginGroup().withLayer(screenLayer(18, true)).add(fade(4, 32767, 0.0F, 0.8125F, 0.025F)).add(hold(1, 0.4F)).sequence().delay(0.32F).beginGroup().add(sprite((byte)2, (short)1417, 1, 16, 0.0F, 0.8984375F, direction)).add(sprite((byte)2, (short)1416, 2, 16, 0.0F, 0.9375F, direction)).add(sprite((byte)2, (short)1376, 2, 16, 2833.3333F, 0.0F, direction)).add(sprite((byte)2, (short)1536, 1, 16, 1500.0F, 0.9921875F, direction)).add(move(1, 1, 2080.0F, 768.0F)).add(move(2, 1, 1760.0F, 480.0F)).withLayer(texture(594)), frame(594, 5, 11, 8, 0.0F), 0.42F).add(frame(594, 5, 11, 8, 0.0F)).add(frame(594, 3, 11, 8, 0.5F)).add(frame(594, 4, 11, 8, 0.25F)), frame(594, 0, 11, 8, 0.25F), 0.52F).add(frame(594, 4, 11, 8, 0.25F)).add(frame(594, 0, 11, 8, 0.25F)).add(hold(1, 0.8F)).endGroup().endGroup().sequence().delay(0.72F).beginGroup().add(tint(16, 1)), particles(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.30004883F), 1.12F).add(frame(594, 2, 11, 8, 0.5F)), frame(594, 1, 11, 8, 0.5F)).add(pause(0.4F)).withLayer(screenLayer(18, false)).add(tint(16, 0)), fade(4, 32767, 0.8125F, 0.0F, 0.025F));
      this.animation.attachTo(GameLoadTask.stage);
      GameLoadTask.play(this.animation);
      return this;
   }
}
