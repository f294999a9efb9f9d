/*
 * Builds a chained layer animation for its unit, stores it as the layout, binds it to the main
 * stage and shows it.
 */
package app.game;

public final class StageBuilder6 extends Effect {

   public StageBuilder6(Context4 unit) {
      super(unit);
   }

   public final Effect build() {
      // In call order, the chain pauses 40, scales layers 4, 3 and 2 between 0 and 0.9375, adds
      // two sprites, glows and blends layer 18, then hides layer 18 again and resets its mode to
      // 0.
      LayerBuilder builder = NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(pause(40)).add(affineKeyframe(2, true)), scale(4, 0, 0.0F, 0.9375F, 0.05F))
            .then(createSprite((byte)2, (short)1884, 1, 2, 0.0F, 0.546875F, sprites)).then(updatePanel(1, 1, 1280.0F, 480.0F))
            .then(createSprite((byte)2, (short)1455, 2, 2, 0.0F, 0.78125F, sprites)).add(affineKeyframe(0, false)).add(affineKeyframe(1, false))
            .add(setLayerVisible(18, true)).then(scale(3, 0, 0.9375F, 0.0F, 0.05F)).then(moveLayer(1, 0, -16, 1.6F)).then(setLayerMode(18, 1))
            .then(glow(18, 2, 40, 0.0F, 0.016F, -1.0F, -1.0F)), blend(18, 2, 1, 0.0F, 0.96F, 0.5F, 0.0F))
            .then(scale(3, 0, 0.0F, 0.9375F, 0.05F)).then(scale(2, 0, 0.9375F, 0.0F, 0.05F)).add(affineKeyframe(0, true))
            .add(affineKeyframe(1, true)).add(setLayerVisible(18, false)).then(setLayerMode(18, 0)).finish().begin().finish();
      // The layout is stored before binding, so show receives the same builder that was bound.
      this.layout = builder;
      builder.bind(GameLoadTask.mainStage);
      GameLoadTask.show(this.layout);
      return this;
   }
}
