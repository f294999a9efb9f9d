/*
 * Builds a longer scripted effect on layers 14 and 16. It publishes the effect through the shared
 * static Effect.sequence, which is attached to the current load task and registered before build
 * returns.
 */
package app.game;

public final class StageBuilderTwo extends Effect {
   public StageBuilderTwo(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Each NodeOps.combine wraps the chain built so far and joins one extra step to it, so the
      // innermost call holds the earliest steps. Those are the scene start, two spawns, a move and
      // a tint, followed by a fade. Next come setVisible 0 and 1 false, placing graphic 486 with
      // indices 0 and 1, and another fade. Later steps set 0 and 1 visible again, reverse the
      // tint, toggle layer 14 off and end the scene. The next block places index 2 twice and turns
      // layer 16 on, and the block after it turns layer 16 off.
      Effect.sequence = NodeOps.combine(
                        NodeOps.combine(
                           NodeOps.combine(
                              NodeOps.combine(
                                 LayerBuilder.create()
                                    .begin()
                                    .then(this.beginScene(0, 0.4F))
                                    .then(this.spawn((byte)2, (short)1418, 3, 14, 0.0F, 0.9375F, owner))
                                    .then(this.spawn((byte)2, (short)1376, 3, 14, 1166.6666F, 0.0F, owner))
                                    .then(this.move(3, 0, 0.0F, 800.0F))
                                    .then(this.tint(14, 0.75F, 0.0F, 0.75F, Config.toGdxColor(31)))
                                    .with(this.delay(24))
                                    .with(this.setVisible(2, true)),
                                 this.fade(4, 0, 0.0F, 0.9375F, 0.05F)
                              )
                              .with(this.setVisible(0, false))
                              .with(this.setVisible(1, false))
                              .then(this.fade(3, 0, 0.9375F, 0.0F, 0.05F))
                              .then(this.spawn((byte)2, (short)1475, 1, 14, 0.0F, 0.9375F, owner))
                              .then(this.spawn((byte)2, (short)1424, 2, 14, 166.66667F, 0.9375F, owner))
                              .then(this.toggleLayer(14, 1))
                              .then(this.wobble(14, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F))
                              .with(this.loadGraphic(486))
                              .then(this.placeGraphic(486, 0, 9, 8, 0.5F))
                              .then(this.fade(3, 0, 0.8125F, 0.0F, 0.05F)),
                              this.placeGraphic(486, 1, 9, 8, 0.5F)
                           ),
                           this.fade(4, 0, 0.0F, 0.9375F, 0.05F)
                        )
                        .with(this.setVisible(0, true))
                        .with(this.setVisible(1, true))
                        .then(this.fade(4, 0, 0.8125F, 0.0F, 0.05F))
                        .then(this.tint(14, 0.75F, 0.75F, 0.0F, Config.toGdxColor(31)))
                        .then(this.toggleLayer(14, 0))
                        .then(this.endScene(0.4F))
                        .end()
                        .begin()
                        .then(this.spawn((byte)2, (short)1440, 1, 14, 166.66667F, 0.859375F, owner))
                        .then(this.spawn((byte)2, (short)1440, 2, 16, 166.66667F, 0.859375F, owner))
                        .then(this.placeGraphic(486, 2, 9, 8, 0.4F)),
                        this.placeGraphic(486, 2, 11, 8, 0.4F)
                     )
                     .then(this.toggleLayer(16, 1))
                     .end()
                     .begin()
                     .then(this.toggleLayer(16, 0))
                     .end()
                     .begin()
                     .end();
      // This overwrites whatever sequence a previous build stored, so attach and register must
      // follow directly.
      Effect.sequence.attach(GameLoadTask.current);
      GameLoadTask.register(Effect.sequence);
      return this;
   }
}
