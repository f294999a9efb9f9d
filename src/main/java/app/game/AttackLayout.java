/*
 * Builds the attack scene effect. It starts with a tile layer and six timed sprites under a mask.
 * Repeated wipes and shades are then blended in steps, and it ends with a closing tile layer and a
 * vignette. The finished root is skinned and registered, and the effect returns itself.
 */
package app.game;

public final class AttackLayout extends Effect {
   public AttackLayout(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
	LayerBuilder root;
      // Sprite 1421 starts at 166.7, 333.3 and 500, and sprite 1436 at 500, 666.7 and 833.3, so
      // each set of three is spaced 166.67 apart. The nested blend calls merge one more wipe each,
      // with factors rising 0.2, 0.4, 0.6 and 0.8.
      LayerBuilder builder = root = MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin()
            .add(this.tileLayer(18, 1))
            .add(this.sprite((byte)2, (short)1421, 1, 14, 166.66667F, 0.78125F, this.resource))
            .add(this.sprite((byte)2, (short)1421, 1, 14, 333.33334F, 0.78125F, this.resource))
            .add(this.sprite((byte)2, (short)1421, 1, 14, 500.0F, 0.78125F, this.resource))
            .add(this.sprite((byte)2, (short)1436, 2, 16, 500.0F, 0.78125F, this.resource))
            .add(this.sprite((byte)2, (short)1436, 2, 16, 666.6667F, 0.78125F, this.resource))
            .add(this.sprite((byte)2, (short)1436, 2, 16, 833.3333F, 0.78125F, this.resource))
            .mask(this.maskFor(357)).alpha(0.8F), this.wipe(357, 0, 9, 1, 0.25F, 240.0F), 0.2F), this.wipe(357, 0, 9, 1, 0.25F, 240.0F), 0.4F)
            .add(this.wipe(357, 0, 9, 1, 0.25F, 240.0F))
            .add(this.shade(357, 1, 1, 8, 0.25F))
            .add(this.shade(357, 2, 1, 8, 0.25F)).alpha(0.8F), this.wipe(357, 0, 9, 0, 0.25F, 240.0F), 0.6F), this.wipe(357, 0, 9, 0, 0.25F, 240.0F), 0.8F)
            .add(this.wipe(357, 0, 9, 0, 0.25F, 240.0F))
            .add(this.shade(357, 1, 0, 8, 0.25F)), this.shade(357, 2, 0, 8, 0.25F))
            .add(this.tileLayer(18, 0))
            .add(this.vignette(0.4F))
            .end().begin().end();
      // root and builder refer to the same object, so calling setSkin through builder skins the
      // stored root layer.
      this.rootLayer = root;
      builder.setSkin(GameLoadTask.defaultSkin);
      GameLoadTask.register(this.rootLayer);
      return this;
   }
}
