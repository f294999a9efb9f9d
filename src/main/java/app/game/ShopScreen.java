/*
 * Builds a timed layer effect for one unit and then attaches and schedules it. The effect has a
 * camera step, then sounds, a view attachment, animation 272, and a tint and oscillation on layer
 * 14.
 */
package app.game;

public final class ShopScreen extends Effect {
   public ShopScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The tint rises from 0 to 0.625 and is later brought back from 0.625 to 0 before layer 14's
      // flag is cleared.
      LayerBuilder builder = NodeOps.combine(NodeOps.combine(LayerBuilder.create().beginSequence().add(super.cameraAction(0, 0.4F)).end().beginSequence().add(soundAction((byte)2, (short)1445, 1, 14, 0.0F, 0.8984375F, this.soundContext)).add(soundAction((byte)2, (short)1376, 1, 14, 666.6667F, 0.0F, this.soundContext)).add(super.onViewAttached(1, 0, 0.0F, 640.0F)).add(soundAction((byte)2, (short)1449, 2, 14, 500.0F, 0.625F, this.soundContext)).then(super.loadAnimation(272)).add(super.layerFlagAction(14, 1)).add(super.oscillateAction(14, 2, 4, 0.0F, 0.032F, 0.100097656F, 0.100097656F)), super.tintAction(14, 0.25F, 0.0F, 0.625F, Config.toGdxColor(32767))), super.animationAction(272, 0, 9, 8, 0.5F)).add(super.delayAction(0.4F)).add(super.tintAction(14, 0.25F, 0.625F, 0.0F, Config.toGdxColor(32767))).add(super.layerFlagAction(14, 0)).end().beginSequence().end();
      this.layers = builder;
      builder.attachTo(GameLoadTask.stage);
      GameLoadTask.schedule(this.layers);
      return this;
   }
}
