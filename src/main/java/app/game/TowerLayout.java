/*
 * Builds the tower scene effect in three groups: glow and tile layer, then ring-masked sprites,
 * beams and sparkles, then the closing tile layer and vignette. The root is skinned and
 * registered, and the effect returns itself.
 */
package app.game;

public final class TowerLayout extends Effect {
   public TowerLayout(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
	LayerBuilder root;
      // The inner ring mask is built with true and the outer one with false. The second sparkle is
      // mixed into the combined chain at gain 0.64 before the outer mask is applied.
      root = AudioMixUtil.mixWithGain(NodeOps.combine(LayerBuilder.create().begin().add(this.glow(0, 0.4F)).add(this.tileLayer(14, 1)).end().begin().mask(this.ringLayer(14, true))
            .add(this.sprite((byte)2, (short)1414, 1, 14, 0.0F, 0.9375F, this.resource))
            .add(this.sprite((byte)2, (short)1414, 1, 14, 666.6667F, 0.9375F, this.resource)), this.sparkle(14, 2, 2, 0.016F, 0.128F, -0.5F, -0.5F))
            .add(this.sprite((byte)2, (short)1483, 1, 14, 0.0F, 0.9375F, this.resource))
            .add(this.beam(1, 0, 0.0F, 800.0F))
            .add(this.beam(1, 1, 0.0F, 640.0F)), this.sparkle(14, 2, 1, 0.016F, 0.256F, -0.89990234F, -0.89990234F), 0.64F).mask(this.ringLayer(14, false)).end().end().end().begin().add(this.tileLayer(14, 0)).add(this.vignette(0.4F)).end().begin()
            .end();
      this.rootLayer = root;
      root.setSkin(GameLoadTask.defaultSkin);
      GameLoadTask.register(this.rootLayer);
      return this;
   }
}
