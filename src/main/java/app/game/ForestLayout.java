/*
 * Builds the forest scene effect from tile layers, sparkles, staggered sprites, two beams, a
 * masked group of five shades, fog, and a vignette. The root is then skinned and registered, and
 * the effect returns itself.
 */
package app.game;

public final class ForestLayout extends Effect {
   public ForestLayout(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The innermost mixWithGain merges the opening tile-and-sparkle chain with sprite 1452 at
      // gain 0.24. blendAll then folds in the fifth shade, index 4, after the first four have been
      // added, and the fog, vignette and closing tile layer are added to that blended result.
      LayerBuilder root = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(this.tileLayer(14, 1))
            .add(this.sparkle(14, 3, 1, 0.016F, 0.032F, 0.0F, 0.30004883F)),
            this.sprite((byte)2, (short)1452, 2, 14, 0.0F, 0.8984375F, this.resource), 0.24F).add(this.fog(4, 0, 0.0F, 0.75F, 0.05F))
            .add(this.sprite((byte)2, (short)1497, 1, 14, 0.0F, 0.859375F, this.resource))
            .add(this.sprite((byte)2, (short)1376, 1, 14, 333.33334F, 0.0F, this.resource)).add(this.beam(1, 0, 0.0F, 320.0F))
            .add(this.sprite((byte)2, (short)1394, 1, 2, 333.33334F, 0.8984375F, this.resource))
            .add(this.sprite((byte)2, (short)1394, 1, 2, 666.6667F, 0.390625F, this.resource))
            .add(this.sprite((byte)2, (short)1560, 2, 2, 1083.3334F, 0.9921875F, this.resource))
            .add(this.sprite((byte)2, (short)1560, 1, 2, 1616.6666F, 0.9921875F, this.resource))
            .add(this.sprite((byte)2, (short)1560, 2, 2, 2166.6667F, 0.9921875F, this.resource)).add(this.beam(2, 1, 2240.0F, 480.0F))
            .mask(this.maskFor(437)).add(this.shade(437, 0, 0, 0, 0.0F)).add(this.shade(437, 1, 0, 0, 0.0F)).add(this.shade(437, 2, 0, 0, 0.0F))
            .add(this.shade(437, 3, 0, 0, 0.0F)), this.shade(437, 4, 0, 0, 0.0F)).add(this.fog(4, 0, 0.75F, 0.0F, 0.05F)).add(this.vignette(0.4F))
            .add(this.tileLayer(14, 0)).end().begin().end();
      this.rootLayer = root;
      root.setSkin(GameLoadTask.defaultSkin);
      GameLoadTask.register(this.rootLayer);
      return this;
   }
}
