/*
 * Offers two layer recipes, third and build, that share a base: eight sprites with id 1513, one
 * with 1452, and tile layer 14, then a shadowed, masked shine pass blended at alpha 0.8. third
 * masks with texture 516 and adds sweeps, extra sprites and a ripple mixed in at gain 0.12, closed
 * under alpha 0.92. build masks with 515 and ends after a single glow, fade and tile layers. Each
 * method overwrites this.layer, sets the default target and passes the builder to GameLoadTask.
 */
package app.game;

public final class MenuScreen2 extends Effect {

   public MenuScreen2(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect third() {
      // Read from the inside out: the inner blendAll joins the base groups with a glow,
      // mixWithGain adds the ripple at 0.12, and the outer blendAll adds a sweep whose last two
      // arguments are the inner sweep's in swapped order.
      LayerBuilder builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(MathUtils.blendAll(LayerBuilder.create().group().add(this.sprite((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.atlas)).add(this.tileLayer(14, 1)).end().group().add(this.shadow(0, 0.25F)).mask(this.maskTexture(516)).add(this.shine(516, 1, 9, 8, 0.5F)).add(this.tileLayer(16, 1)).blend().alpha(0.8F).group().add(this.shadow(1, 0.25F)), this.glow(16, 2, 7, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(this.tileLayer(16, 0)).end().group().add(this.sweep(16, 2, 1, 0.016F, 0.064F, -0.30004883F, 0.30004883F)).add(this.sprite((byte)2, (short)1787, 1, 2, 0.0F, 0.9375F, this.atlas)).add(this.sprite((byte)2, (short)1434, 2, 2, 0.0F, 0.78125F, this.atlas)), this.ripple(516, 0, 11, 9, 0.5F, 552.0F), 0.12F).add(this.shadow(0, 0.25F)).end().end().blend().alpha(0.92F).group(), this.sweep(14, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F)).add(this.tileLayer(14, 0)).add(this.fade(0.25F)).end().group().end();
      this.layer = builder;
      // Target assignment precedes registration, as in build.
      builder.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.setLayer(this.layer);
      return this;
   }

   @Override
   public final Effect build() {
      // Identical to third up to the glow, except for mask 515 and shine variant 0 in place of 516
      // and 1; the fade and tile layer 14 then close the same group.
      LayerBuilder builder = MathUtils.blendAll(LayerBuilder.create().group().add(this.sprite((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.atlas)).add(this.sprite((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.atlas)).add(this.tileLayer(14, 1)).end().group().add(this.shadow(0, 0.25F)).mask(this.maskTexture(515)).add(this.shine(515, 0, 9, 8, 0.5F)).add(this.tileLayer(16, 1)).blend().alpha(0.8F).group().add(this.shadow(1, 0.25F)), this.glow(16, 2, 7, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(this.tileLayer(16, 0)).add(this.fade(0.25F)).add(this.tileLayer(14, 0)).end().group().end();
      this.layer = builder;
      builder.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
