/*
 * Builds a layered visual effect by chaining layer factories into one LayerBuilder, mixing the
 * first group with ColorBlend and merging it with a color layer through NodeOps. The result
 * becomes the effect's root, receives GameLoadTask's shared config and is attached there.
 */
package app.game;

public final class BoardSceneA extends Effect {
   public BoardSceneA(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      LayerBuilder layers;
      // Layers are added in the order shown, and each begin() is matched by an end() before the
      // chain finishes.
      LayerBuilder result = layers = NodeOps.combine(ColorBlend.blend(LayerBuilder.create().begin().add(this.sparkLayer(1, 0.4F)).add(this.particleLayer((byte)2, (short)1815, 1, 16, 333.33334F, 0.625F, this.texture)).add(this.nebulaLayer(1, 0, 320.0F, 1280.0F)).add(this.nebulaLayer(1, 1, 320.0F, 1280.0F)).add(this.particleLayer((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.texture)).add(this.particleLayer((byte)2, (short)1423, 2, 16, 450.0F, 0.9765625F, this.texture)).add(this.particleLayer((byte)2, (short)1423, 2, 16, 583.3333F, 0.9765625F, this.texture)).add(this.particleLayer((byte)2, (short)1423, 2, 16, 750.0F, 0.9375F, this.texture)).add(this.particleLayer((byte)2, (short)1423, 2, 16, 833.3333F, 0.9921875F, this.texture)).with(this.trailLayer(485)).add(this.sprayLayer(485, 0, 11, 8, 0.5F)), this.sprayLayer(485, 1, 11, 8, 0.5F), 0.6F).add(this.tintLayer(16, 1)), this.colorLayer(16, 2, 4, 0.016F, 0.048F, 1.0F, 0.0F)).add(this.alphaLayer(0.4F)).add(this.tintLayer(16, 0)).end().begin().end();
      // result and layers are the same builder, so the configured object is the root.
      this.root = layers;
      result.configure(GameLoadTask.config);
      GameLoadTask.attach(this.root);
      return this;
   }
}
