package app.game;

public final class BattleScreenLayout extends Effect {

   public BattleScreenLayout(Context4 unit) {
      super(unit);
   }

   /**
    * Each call builds a new layer, attaches it to the viewport and registers it with GameLoadTask;
    * returns this for chaining.
    */
   @Override
   public final Effect build() {
      this.layer = NodeOps.combine(LayerBuilder.create().wrap().add(tint(0, 0.4F)).add(sprite((byte)2, (short)1713, 1, 14, 0.0F, 0.9375F, this.texture)).add(sprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.texture)).add(region(1, 1, 1120.0F, 480.0F)).add(blend(14, 1)).withMask(maskOf(444)), shadow(444, 0, 9, 8, 0.5F)).add(blend(14, 0)).add(fade(0.4F)).finish().wrap().finish();
      this.layer.attach(GameLoadTask.viewport);
      GameLoadTask.register(this.layer);
      return this;
   }
}
