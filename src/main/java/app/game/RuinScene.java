/*
 * Builds this scene's layer from an overlay sequence mixed with an ember at gain 0.2, followed by
 * three glows, three shadows and a tint, then blends it with a smoke step through
 * MathUtils.blendAll and closes with a second tint. The result gets the default profile and is
 * registered with GameLoadTask.
 */
package app.game;

public final class RuinScene extends Effect {
   public RuinScene(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // The inner chain is finished twice, inverted and scaled by 0.52, and a new sequence is
      // opened before blendAll receives it.
      this.layer = MathUtils.blendAll(
            AudioMixUtil.mixWithGain(
                  LayerBuilder.create()
                     .beginSequence()
                     .attach(this.overlay(305)),
                  this.ember(305, 1, 9, 11, 0.0F, 432.0F),
                  0.2F
               )
               .add(this.glow((byte)2, (short)1421, 0, 14, 0.0F, 0.859375F, this.texture))
               .add(this.glow((byte)2, (short)1722, 2, 16, 333.33334F, 0.9375F, this.texture))
               .add(this.glow((byte)2, (short)1420, 1, 16, 333.33334F, 0.390625F, this.texture))
               .add(this.shadow(305, 0, 11, 8, 0.5F))
               .add(this.shadow(305, 2, 11, 8, 0.5F))
               .add(this.shadow(305, 3, 11, 8, 0.5F))
               .add(this.tint(16, 1))
               .finish()
               .finish()
               .invert()
               .scale(0.52F)
               .beginSequence(),
            this.smoke(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)
         )
         .add(this.tint(16, 0))
         .finish()
         .beginSequence()
         .finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
