/*
 * Builds an explosion effect as one layered timeline: a flash, three sprite animations, four
 * particle bursts from one source, two timed tints and a fade-out, joined by combine, blend and
 * gain-mix calls.
 */
package app.game;

public final class ExplosionEffectScreen extends Effect {
   public ExplosionEffectScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Read the nesting inside out: each wrapper joins the chain built so far with one extra
      // step, e.g. mixWithGain adds a sprite at 0.6.
      LayerBuilder builder = NodeOps.combine(MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().then(flash(0, 0.4F)).end().begin()
            .then(spriteAnim((byte)2, (short)1504, 2, 14, 0.0F, 0.3125F, anchor)).with(preload(558)).then(particles(558, 2, 9, 8, 0.5F))
            .then(particles(558, 0, 9, 8, 0.5F)), spriteAnim((byte)2, (short)1541, 1, 14, 0.0F, 0.859375F, anchor), 0.6F),
            particles(558, 1, 9, 8, 0.5F)).then(particles(558, 3, 9, 8, 0.5F)).then(tintLayer(14, 0.25F, 0.0F, 0.375F, Config.toGdxColor(15488))),
            spriteAnim((byte)2, (short)1452, 2, 14, 0.0F, 0.5859375F, anchor)).then(tintLayer(14, 0.25F, 0.375F, 0.0F, Config.toGdxColor(15680)))
            .then(fadeOut(0.4F)).end().begin().end();
      this.timeline = builder;
      builder.attachTo(GameLoadTask.pending);
      GameLoadTask.register(this.timeline);
      return this;
   }
}
