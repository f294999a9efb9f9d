/*
 * Builds this effect's layered animation sequence, binds it to the game-load scope, registers it,
 * and returns the effect itself.
 */
package app.game;

public final class WorldBuilder extends Effect {
   public WorldBuilder(Context4 battleUnit) {
      super(battleUnit);
   }

   @Override
   public final Effect build() {
      // The first block sets flag 16 to 1 and fades from 0 to 0.625; the last filled block fades
      // back to 0 and sets the flag to 0. The innermost builder passes through mixWithGain at 0.2,
      // then four blend calls at 0.4, 0.8, 1.0 and 1.2 going outward. Each of these calls pairs
      // the builder with a rotate of 11 then 9, mirroring the 9-then-11 rotates added around it.
      // The branch waits 0.6 before its own rotates.
      LayerBuilder builder = ColorBlend.blend(
            ColorBlend.blend(
               ColorBlend.blend(
                  ColorBlend.blend(
                     AudioMixUtil.mixWithGain(
                           LayerBuilder.create()
                              .begin()
                              .add(pulse(0, 0.25F))
                              .add(setFlag(16, 1))
                              .add(fade(2, 0, 0.0F, 0.625F, 0.075F))
                              .addAll(framesOf(560))
                              .add(rotate(560, 0, 9, 11, 0.5F, 360.0F)),
                           rotate(560, 0, 11, 9, 0.5F, 360.0F),
                           0.2F
                        )
                        .add(rotate(560, 0, 9, 11, 0.5F, 360.0F))
                        .add(emit((byte)2, (short)1884, 1, 14, 0.0F, 0.78125F, owner))
                        .add(pan(1, 1, 1280.0F, 320.0F)),
                     rotate(560, 0, 11, 9, 0.5F, 360.0F),
                     0.4F
                  )
                     .add(rotate(560, 0, 9, 11, 0.5F, 360.0F))
                     .add(rotate(560, 0, 11, 9, 0.5F, 360.0F))
                     .add(pulse(1, 0.3F))
                     .end()
                     .end()
                     .branch()
                     .pause(0.6F)
                     .begin()
                     .add(rotate(560, 0, 9, 11, 0.5F, 360.0F)),
                  rotate(560, 0, 11, 9, 0.5F, 360.0F),
                  0.8F
               )
                  .add(rotate(560, 0, 9, 11, 0.5F, 360.0F)),
               rotate(560, 0, 11, 9, 0.5F, 360.0F),
               1.0F
            )
               .add(rotate(560, 0, 9, 11, 0.5F, 360.0F)),
            rotate(560, 0, 11, 9, 0.5F, 360.0F),
            1.2F
         )
         .add(particles(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
         .add(hold(0.25F))
         .end()
         .end()
         .end()
         .begin()
         .add(fade(2, 0, 0.625F, 0.0F, 0.075F))
         .add(setFlag(16, 0))
         .end()
         .begin()
         .end();
      // The builder becomes this.sequence, so the same object is bound and then registered.
      this.sequence = builder;
      builder.bind(GameLoadTask.scope);
      GameLoadTask.register(this.sequence);
      return this;
   }
}
