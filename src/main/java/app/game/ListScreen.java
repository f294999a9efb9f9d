/*
 * Builds a single effect layer from LayerBuilder groups: a shadow, a row of atlas sprites, three
 * bars and a tile layer, then a masked pair of shine passes that NodeOps.combine joins with a
 * glow, followed by a fade and a last tile layer. The finished builder is kept as this.layer,
 * aimed at the default target and handed to GameLoadTask.
 */
package app.game;

public final class ListScreen extends Effect {

   public ListScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Five sprites reuse id 1475 and differ only in their fifth argument, 0 through 1333.3334;
      // sprite 1376 appears three times with variants 1, 2 and 3.
      LayerBuilder builder = NodeOps.combine(LayerBuilder.create().group().add(this.shadow(1, 0.4F)).end().group().add(this.sprite((byte)2, (short)1475, 2, 16, 0.0F, 0.703125F, this.atlas)).add(this.sprite((byte)2, (short)1475, 2, 16, 666.6667F, 0.703125F, this.atlas)).add(this.sprite((byte)2, (short)1475, 2, 16, 833.3333F, 0.703125F, this.atlas)).add(this.sprite((byte)2, (short)1475, 2, 16, 1166.6666F, 0.703125F, this.atlas)).add(this.sprite((byte)2, (short)1475, 2, 16, 1333.3334F, 0.703125F, this.atlas)).add(this.sprite((byte)2, (short)1416, 1, 16, 0.0F, 0.9765625F, this.atlas)).add(this.sprite((byte)2, (short)1418, 3, 16, 0.0F, 0.9921875F, this.atlas)).add(this.sprite((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, this.atlas)).add(this.sprite((byte)2, (short)1376, 2, 16, 1833.3334F, 0.0F, this.atlas)).add(this.sprite((byte)2, (short)1376, 3, 16, 1833.3334F, 0.0F, this.atlas)).add(this.bar(3, 1, 1280.0F, 320.0F)).add(this.bar(2, 1, 960.0F, 800.0F)).add(this.bar(1, 1, 960.0F, 800.0F)).add(this.tileLayer(16, 1)).mask(this.maskTexture(256)).add(this.shine(256, 0, 11, 8, 0.0F)).add(this.shine(256, 1, 11, 8, 0.0F)), this.glow(16, 2, 9, 0.016F, 0.032F, 0.30004883F, 0.0F)).add(this.fade(0.4F)).add(this.tileLayer(16, 0)).end().group().end();
      this.layer = builder;
      // The target is set before setLayer, so GameLoadTask receives a layer that already has it.
      builder.setTarget(GameLoadTask.defaultTarget);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
