/*
 * Builds an effect's node tree in build(), which returns the same object so calls can chain.
 * build() chains LayerBuilder groups of fades, beams, sparks, a tail and a sweep, then blends and
 * combines them into root and registers root with GameLoadTask.
 */
package app.game;

public final class ComboEffect extends Effect {
   
   public ComboEffect(Context4 unit) {
      super(unit);
   }
   
   @Override
   public final Effect build()
   {
      // NodeOps.combine takes the blended group chain as its first argument and a separate sweep
      // node as its second. ColorBlend.blend also takes two spark nodes and a 0.8 weight, so the
      // mirror and scale calls apply to the blended group, not to each spark.
      root = NodeOps.combine(ColorBlend.blend(LayerBuilder.create().beginGroup().add(fadeIn(0, 0.4F))
            .endGroup()
            .beginGroup()
            .add(beam((byte) 2, (short) 1876, 2, 14, 0f, 10f / 16f, particleSource)).withTexture(texture(534)).add(spark(534, 0, 9, 8, 0.5f)), spark(534, 1, 9, 8, 0.5f), 0.8f)
            .add(fadeIn(1, 0.4F))
            .endGroup()
            .endGroup()
            .mirror()
            .scale(1.2F).beginGroup()
            .add(beam((byte) 2, (short) 1686, 2, 16, 0f, 15f / 16f, particleSource)).add(tail(16, 1)).add(spark(534, 2, 11, 8, 0.5f)).add(spark(534, 3, 11, 8, 0.5f)),
            sweep(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)).add(tail(16, 0)).add(fadeOut(0.4F))
            .endGroup()
            .beginGroup()
            .endGroup();
      
      // The layer is set before register, so GameLoadTask receives root with its layer already
      // chosen.
      root.setLayer(GameLoadTask.DEFAULT_LAYER);
      GameLoadTask.register(root);
      
      return this;
   }
}
