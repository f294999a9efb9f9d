/*
 * Assembles a nested layered effect in a LayerBuilder chain and wraps it in two ColorBlend passes.
 * It stores the result as root, applies GameLoadTask's config to it and attaches it. The method
 * returns this, so the built effect can be used directly.
 */
package app.game;

public final class BoardSceneB extends Effect {
   public BoardSceneB(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      LayerBuilder layers;
      // The inner blend mixes the particle and nebula group with a ripple layer at factor 0.32.
      // After repeat() and scale steps of 0.44 and 1.24, the outer blend adds a second ripple
      // layer at factor 1.56. The mirror layers are swapped between the two passes.
      LayerBuilder result = layers = ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().begin().add(this.sparkLayer(0, 0.4F)).add(this.particleLayer((byte)2, (short)1421, 1, 14, 333.33334F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 2, 14, 416.66666F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 1, 14, 500.0F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 2, 14, 583.3333F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 1, 14, 666.6667F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 1, 14, 916.6667F, 0.8984375F, this.texture)).add(this.particleLayer((byte)2, (short)1421, 1, 14, 1250.0F, 0.8984375F, this.texture)).add(this.particleLayer((byte)2, (short)1445, 2, 14, 750.0F, 0.859375F, this.texture)).add(this.particleLayer((byte)2, (short)1376, 2, 14, 1500.0F, 0.0F, this.texture)).add(this.nebulaLayer(2, 1, 960.0F, 480.0F)).with(this.timeLayer(29)), this.rippleLayer(2, 0, 0.0F, 1.0F, 0.025F), 0.32F).add(this.rippleLayer(3, 0, 1.0F, 0.0F, 0.025F)).with(this.mirrorLayer(0, false)).with(this.mirrorLayer(1, false)).with(this.mirrorLayer(2, true)).add(this.pulseLayer(4, 60, 0, 1.28F)).end().end().repeat().scale(0.44F).begin().end().end().repeat().scale(1.24F).begin(), this.rippleLayer(3, 0, 0.0F, 1.0F, 0.05F), 1.56F).add(this.rippleLayer(2, 0, 1.0F, 0.0F, 0.025F)).with(this.mirrorLayer(0, true)).with(this.mirrorLayer(1, true)).with(this.mirrorLayer(2, false)).add(this.alphaLayer(0.4F)).end().end().end().begin().end();
      this.root = layers;
      // Configuration runs on the same builder that was stored as root.
      result.configure(GameLoadTask.config);
      GameLoadTask.attach(this.root);
      return this;
   }
}
