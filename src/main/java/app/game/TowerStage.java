/*
 * Builds the tower stage effect on the base template with weight 0.6. The first track moves sprite
 * 1492 and plays the tower sprites together with shifted frames of particle set 246, mixed at gain
 * 0.2, then a fade. A second track with weight 0.6 adds a particle frame, a tint and a tint pulse,
 * then resets the tint, and a later track adds a chance shake. The layer is then attached and
 * registered.
 */
package app.game;

public final class TowerStage extends Effect {
   public TowerStage(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The two end() calls and parent() step back out of the mixed track, so withWeight(0.6F) and
      // the next begin() apply at the outer level. Tint(16, 1) turns the tint on before the pulse
      // and tint(16, 0) resets it after. The 1535 sprites repeat 166.6667 apart, from 750.0 to
      // 1250.0.
      this.layer = MathUtils.blendAll(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).add(this.sprite((byte)2, (short)1492, 1, 14, 0.0F, 0.859375F, this.unit))
            .add(this.motion(1, 0, 0.0F, 1344.0F)).add(this.motion(1, 1, 1120.0F, 160.0F))
            .add(this.sprite((byte)2, (short)1425, 2, 16, 666.6667F, 0.9375F, this.unit))
            .add(this.sprite((byte)2, (short)1535, 1, 16, 750.0F, 0.78125F, this.unit))
            .add(this.sprite((byte)2, (short)1535, 1, 16, 916.6667F, 0.78125F, this.unit))
            .add(this.sprite((byte)2, (short)1535, 1, 16, 1083.3334F, 0.78125F, this.unit))
            .add(this.sprite((byte)2, (short)1535, 1, 16, 1250.0F, 0.78125F, this.unit))
            .add(this.sprite((byte)2, (short)1536, 2, 16, 1416.6666F, 0.9375F, this.unit)).then(this.particles(246))
            .add(this.shiftedFrame(246, 1, 9, 11, 0.5F, 0.0F)).add(this.shiftedFrame(246, 2, 9, 11, 0.5F, 0.0F)), this.shiftedFrame(246, 3, 9, 11, 0.5F, 0.0F),
            0.2F).add(this.fade(1, 0.4F)).end().end().parent().withWeight(0.6F).begin().add(this.particleFrame(246, 0, 11, 8, 0.5F)).add(this.tint(16, 1)),
            this.tintPulse(16, 2, 8, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).add(this.tint(16, 0)).end().begin().add(this.chanceShake(0.4F)).end()
            .begin().end();
      // Attached and registered in the same order as the other stage builds.
      this.layer.attachTo(GameLoadTask.scene);
      GameLoadTask.register(this.layer);
      return this;
   }
}
