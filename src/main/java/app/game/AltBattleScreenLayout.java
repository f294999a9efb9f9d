/*
 * Builds a layered screen effect: a tinted layer, then a masked, shadowed group bracketed by
 * blend(14, 1) and blend(14, 0) that holds a wave, two sprites and a fade. The result is attached
 * to GameLoadTask's viewport and registered there.
 */
package app.game;

public final class AltBattleScreenLayout extends Effect {

   public AltBattleScreenLayout(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      this.layer = NodeOps.combine(LayerBuilder.create().wrap().add(tint(0, 0.4F)).finish().wrap().withMask(maskOf(324)).add(shadow(324, 0, 9, 8, 0.5F)).add(blend(14, 1)).add(wave(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).add(sprite((byte)2, (short)1358, 1, 14, 0.0F, 0.859375F, this.texture)), sprite((byte)2, (short)1471, 2, 14, 750.0F, 0.859375F, this.texture)).add(fade(0.4F)).add(blend(14, 0)).finish().wrap().finish();
      this.layer.attach(GameLoadTask.viewport);
      GameLoadTask.register(this.layer);
      // Returning this lets the caller chain calls after build.
      return this;
   }
}
