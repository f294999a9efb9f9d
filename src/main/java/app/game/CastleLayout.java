/*
 * Builds the castle scene effect. An opening fog-and-glow group comes first, then a masked group
 * of shades, sprites, a beam, sparkles and fog, closed by a vignette and a tile layer. The root is
 * skinned and registered, and the effect returns itself.
 */
package app.game;

public final class CastleLayout extends Effect {
   public CastleLayout(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
	LayerBuilder root;
      // The two combine calls each join the chain built so far with one extra layer: the inner one
      // adds the beam, the outer one adds sprite 1420. The adds after each call continue on the
      // combined result.
      root = NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(this.fog(4, 0, 0.0F, 0.75F, 0.1F)).add(this.glow(0, 0.4F)).end()
            .begin().mask(this.maskFor(445)).add(this.shade(445, 2, 9, 8, 0.5F))
            .add(this.sprite((byte)2, (short)1440, 2, 14, 0.0F, 0.625F, this.resource))
            .add(this.sprite((byte)2, (short)1783, 1, 14, 0.0F, 0.9375F, this.resource))
            .add(this.sprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.resource)), this.beam(1, 1, 640.0F, 800.0F))
            .add(this.glow(1, 0.25F))
            .add(this.tileLayer(16, 1))
            .add(this.shade(445, 0, 11, 8, 0.5F))
            .add(this.shade(445, 1, 11, 8, 0.5F))
            .add(this.shade(445, 3, 11, 8, 0.5F))
            .add(this.sparkle(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F))
            .add(this.sprite((byte)2, (short)1423, 2, 16, 0.0F, 0.9375F, this.resource)), this.sprite((byte)2, (short)1420, 1, 16, 0.0F, 0.78125F, this.resource))
            .add(this.fog(4, 0, 0.75F, 0.0F, 0.1F))
            .add(this.vignette(0.4F))
            .add(this.tileLayer(16, 0))
            .end().begin().end();
      this.rootLayer = root;
      root.setSkin(GameLoadTask.defaultSkin);
      GameLoadTask.register(this.rootLayer);
      return this;
   }
}
