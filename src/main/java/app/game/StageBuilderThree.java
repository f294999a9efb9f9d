/*
 * Builds one scripted effect on layer 14: a scene start, spawns, a shake, loading graphic 469 and
 * a tint, then the scene end and an empty block. It is published through the shared static
 * Effect.sequence.
 */
package app.game;

public final class StageBuilderThree extends Effect {
   public StageBuilderThree(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The two tint calls mirror each other, going from 0 to 0.75 and then from 0.75 to 0;
      // combine adds placeGraphic 469 between them.
      Effect.sequence = NodeOps.combine(
                           LayerBuilder.create()
                              .begin()
                              .then(this.beginScene(0, 0.4F))
                              .end()
                              .begin()
                              .then(this.spawn((byte)2, (short)1964, 1, 14, 0.0F, 0.9375F, owner))
                              .then(this.spawn((byte)2, (short)1780, 2, 14, 0.0F, 0.546875F, owner))
                              .then(this.shake(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F))
                              .with(this.loadGraphic(469))
                              .then(this.tint(14, 1.0F, 0.0F, 0.75F, Config.toGdxColor(32767))),
                           this.placeGraphic(469, 0, 9, 8, 0.5F)
                        )
                        .then(this.tint(14, 1.0F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                        .then(this.endScene(0.4F))
                        .end()
                        .begin()
                        .end();
      // Attached and registered at once, because the next build of any builder replaces the static
      // sequence.
      Effect.sequence.attach(GameLoadTask.current);
      GameLoadTask.register(Effect.sequence);
      return this;
   }
}
