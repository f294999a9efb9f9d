/*
 * Builds a layered visual effect from a tint, three sprite layers cut from the same texture, four
 * part layers anchored at 570, and a glow layer. The result is scaled to 0.4, blended with a
 * wobble layer, then finished with a further glow and a fade. The finished effect is added to the
 * shared scene layer and registered.
 */
package app.game;

public final class ShieldEffectBuilder extends Effect {
   public ShieldEffectBuilder(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      this.effect = MathUtils.blendAll(
         LayerBuilder.create().build().addLayer(this.tintLayer(1, 0.4F)).finish().build().addLayer(this.spriteLayer((byte)2, (short)1650, 1, 16, 0.0F, 0.9375F, this.texture)).addLayer(this.spriteLayer((byte)2, (short)1420, 1, 16, 500.0F, 0.859375F, this.texture)).addLayer(this.spriteLayer((byte)2, (short)1475, 2, 16, 500.0F, 0.234375F, this.texture)).apply(this.anchorAt(570)).addLayer(this.partLayer(570, 3, 11, 8, 0.5F)).addLayer(this.partLayer(570, 4, 11, 8, 0.5F)).addLayer(this.partLayer(570, 5, 11, 8, 0.5F)).addLayer(this.partLayer(570, 0, 11, 8, 0.5F)).addLayer(this.glowLayer(16, 1)).flatten().scale(0.4F).build(),
         this.wobbleLayer(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
         .addLayer(this.glowLayer(16, 0))
         .addLayer(this.fadeLayer(0.4F))
         .finish().build().finish();
      this.effect.addTo(GameLoadTask.sceneLayer);
      GameLoadTask.register(this.effect);
      // Returns this builder, not the built effect, which stays in the effect field.
      return this;
   }
}
