/*
 * Builds this scene's layer in one builder chain, then applies GameLoadTask's default profile and
 * registers the layer there before returning itself. The chain reads inside out: a sequence of
 * ambient light, tint and ramps goes to NodeOps.combine, that result to AudioMixUtil.mixWithGain,
 * and that to ColorBlend.blend, with each later add or attach continuing on the wrapper's result.
 */
package app.game;

public final class CaveScene extends Effect {
   public CaveScene(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // Arguments are evaluated before their wrapper runs, so the mirrors attached after the pulse
      // act on the combined sequence, while the mirrors attached after the outer blend act on its
      // output. An empty sequence is opened and finished last.
      this.layer = ColorBlend.blend(
            AudioMixUtil.mixWithGain(
                  NodeOps.combine(
                        LayerBuilder.create()
                           .beginSequence()
                           .add(this.ambient(1, 0.4F))
                           .add(this.tint(14, 1)),
                        this.ramp(2, 0, 0.0F, 1.0F, 0.025F)
                     )
                     .add(this.ramp(3, 0, 1.0F, 0.0F, 0.05F))
                     .attach(this.trail(13))
                     .add(this.pulse(4, 0, 22, 1.28F))
                     .attach(this.mirror(2, true))
                     .attach(this.mirror(1, false))
                     .attach(this.mirror(0, false))
                     .add(this.glow((byte)2, (short)1450, 2, 16, 0.0F, 0.625F, this.texture))
                     .add(this.glow((byte)2, (short)1461, 1, 16, 666.6667F, 0.859375F, this.texture))
                     .add(this.glow((byte)2, (short)1524, 2, 16, 666.6667F, 0.78125F, this.texture)),
                  this.cloud(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                  0.72F
               )
               .add(this.smoke(16, 2, 1, 0.016F, 0.064F, 0.19995117F, 0.19995117F))
               .add(this.gradient(16, 0.5F, 0.75F, 0.0F, Config.toGdxColor(32767))),
            this.ramp(3, 0, 0.0F, 1.0F, 0.025F),
            1.2F
         )
         .add(this.ramp(2, 0, 1.0F, 0.0F, 0.025F))
         .attach(this.mirror(1, true))
         .attach(this.mirror(0, true))
         .attach(this.mirror(2, false))
         .add(this.tint(14, 0))
         .add(this.fade(0.4F))
         .finish()
         .finish()
         .finish()
         .beginSequence()
         .finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
