/*
 * Builds two stages of the same pattern effect, each replacing the layer field with a new layer.
 * build fades with track 0, then moves sprites 1407 and 1376, flashes and mixes in particle set
 * 512's sibling set 511 with gain 0.2. second fades with track 1, uses particle set 512 mixed at
 * 0.4 with a tint pulse, and puts its flash on a separate track.
 */
package app.game;

public final class PatternStage extends Effect {
   public PatternStage(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // fade(0, ...) here against fade(1, ...) in second. The two motions on sprite 2 start at 0.0
      // and 800.0.
      this.layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(this.fade(0, 0.4F)).end().begin()
            .add(this.sprite((byte)2, (short)1407, 2, 14, 500.0F, 0.9375F, this.unit))
            .add(this.sprite((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, this.unit)).add(this.motion(2, 0, 0.0F, 1120.0F))
            .add(this.motion(2, 1, 800.0F, 480.0F)).add(this.flash(14, 3)).then(this.particles(511)), this.particleFrame(511, 0, 9, 8, 0.5F), 0.2F),
            this.particleFrame(511, 1, 9, 8, 0.5F)).add(this.chanceShake(0.4F)).end().begin().end();
      // Attaching and registering here puts the first stage's layer into the scene before second
      // replaces the field.
      this.layer.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.layer);
      return this;
   }

   @Override
   public final Effect second() {
      // The three end() calls close the nested tracks, so the flash(14, 4) lands in its own
      // following track, not after the chance shake.
      this.layer = AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(this.fade(1, 0.4F)).end().begin()
            .add(this.sprite((byte)2, (short)1407, 2, 16, 0.0F, 0.9375F, this.unit))
            .add(this.sprite((byte)2, (short)1376, 2, 16, 666.6667F, 0.0F, this.unit))
            .add(this.sprite((byte)2, (short)1705, 1, 16, 500.0F, 0.9375F, this.unit)).add(this.motion(2, 0, 0.0F, 480.0F)).then(this.particles(512)),
            this.particleFrame(512, 0, 11, 8, 0.25F), 0.4F).add(this.tintPulse(16, 2, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
            .add(this.particleFrame(512, 1, 11, 8, 0.5F)).add(this.particleFrame(512, 2, 11, 8, 0.5F)).add(this.chanceShake(0.4F)).end().end().end().begin()
            .add(this.flash(14, 4)).end().begin().end();
      this.layer.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.layer);
      return this;
   }
}
