/*
 * Builds one scripted effect. It starts a scene, then runs a block that loads graphic 176, places
 * it with indices 0 to 2, toggles layer 16 on, shakes and spawns. A closing block ends the scene
 * and toggles layer 16 off, and an empty block follows.
 */
package app.game;

public final class StageBuilderOne extends Effect {
   public StageBuilderOne(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // combine joins the chain built so far with the third spawn, and the scene end and layer
      // toggle follow after it.
      Effect.sequence = NodeOps.combine(
                     LayerBuilder.create()
                        .begin()
                        .then(this.beginScene(1, 0.4F))
                        .end()
                        .begin()
                        .with(this.loadGraphic(176))
                        .then(this.placeGraphic(176, 0, 11, 8, 0.5F))
                        .then(this.placeGraphic(176, 1, 11, 8, 0.5F))
                        .then(this.placeGraphic(176, 2, 11, 8, 0.5F))
                        .then(this.toggleLayer(16, 1))
                        .then(this.shake(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                        .then(this.spawn((byte)2, (short)1437, 1, 16, 0.0F, 0.859375F, owner))
                        .then(this.spawn((byte)2, (short)1436, 2, 16, 100.0F, 0.0F, owner)),
                     this.spawn((byte)2, (short)1420, 1, 16, 100.0F, 0.8984375F, owner)
                  )
                  .then(this.endScene(0.4F))
                  .then(this.toggleLayer(16, 0))
                  .end()
                  .begin()
                  .end();
      // Effect.sequence is a shared static, so it is attached to the current load task and
      // registered here, before another builder's build can overwrite it.
      Effect.sequence.attach(GameLoadTask.current);
      GameLoadTask.register(Effect.sequence);
      return this;
   }
}
