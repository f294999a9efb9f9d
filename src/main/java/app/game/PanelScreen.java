/*
 * Builds a panel layer: a gradient clipped by clip(0, false) and shadowed, two atlas sprites
 * masked by texture 520 with three shine passes, a fade under clip(0, true), then a second
 * gradient running 0.8125 back to 0.0. NodeOps and Combiner merge the pieces before the layer is
 * stored and registered.
 */
package app.game;

public final class PanelScreen extends Effect {

   public PanelScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = Combiner.combine(NodeOps.combine(LayerBuilder.create().group().add(this.gradient(4, 0, 0.0F, 0.8125F, 0.025F)).mask(this.clip(0, false)).add(this.shadow(0, 0.4F)).end().group().add(this.sprite((byte)2, (short)1509, 1, 14, 0.0F, 0.546875F, this.atlas)).add(this.sprite((byte)2, (short)1434, 2, 14, 0.0F, 0.9921875F, this.atlas)).mask(this.maskTexture(520)).add(this.shine(520, 0, 9, 8, 0.5F)).add(this.shine(520, 1, 9, 8, 0.5F)), this.shine(520, 2, 9, 8, 0.5F)).add(this.fade(0.4F)).mask(this.clip(0, true)), this.gradient(4, 0, 0.8125F, 0.0F, 0.025F));
      this.layer = builder;
      builder.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
