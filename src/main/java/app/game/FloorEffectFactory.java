/*
 * Builds a timed effect in two stages plus an empty one. The first stage only opens stage 1. The
 * second plays animation 312 with sound cues and blends, fades a tint of colour 990 in and out
 * three times, and wobbles layer 16. It then closes and resets that layer's state to 0.
 */
package app.game;

public final class FloorEffectFactory extends Effect {

   public FloorEffectFactory(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      // Seven nested combine calls run innermost first: a blend, then six tints alternating 0 to
      // 0.8125 and back, then the oscillation, each added to the chain built so far.
      layers = NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(NodeOps.combine(
            LayerBuilder.create()
               .begin().add(openStage(1, 0.4f)).end()
               .begin().use(animation(312))
                  .add(animationFrame(312, 0, 11, 8, 0.5f))
                  .add(animationFrame(312, 1, 11, 8, 0.5f))
                  .add(tint(16, 0.5f, 0f, 0.8125f, Config.toGdxColor(990)))
                  .add(soundCue((byte) 2, (short) 1718, 1, 16, 0f, 0.8984375f, source))
                  .add(soundCue((byte) 2, (short) 1718, 2, 16, 500f, 0.3125f, source))
                  .add(soundCue((byte) 2, (short) 1463, 1, 16, 833.3333f, 0.9375f, source))
                  .add(soundCue((byte) 2, (short) 1376, 1, 16, 3000f, 0f, source))
                  .add(blend(1, 0, 800f, 2080f)),
               blend(1, 1, 2080f, 800f)),
               tint(16, 0.5f, 0.8125f, 0f, Config.toGdxColor(990))),
               tint(16, 0.5f, 0f, 0.8125f, Config.toGdxColor(990))),
               tint(16, 0.5f, 0.8125f, 0f, Config.toGdxColor(990))),
               tint(16, 0.5f, 0f, 0.8125f, Config.toGdxColor(990))),
               tint(16, 0.5f, 0.8125f, 0f, Config.toGdxColor(990)))
               .add(layerState(16, 1)),
            oscillate(16, 2, 4, 0.016f, 0.032f, 0.050048828f, -0.050048828f))
         .add(closeStage(0.4f))
         .add(layerState(16, 0))
         .end()
         .begin().end();
      layers.attach(GameLoadTask.current);
      GameLoadTask.register(layers);
      return this;
   }
}
