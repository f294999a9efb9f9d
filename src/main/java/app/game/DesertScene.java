/*
 * Builds this scene's layer from TrackTemplates.baseTemplate(0.6) with four glows and an overlay,
 * wraps it through AudioMixUtil.mixWithGain together with a shadow at gain 0.4, then appends a
 * second shadow and two more glows. The finished layer receives the default profile and is
 * registered with GameLoadTask.
 */
package app.game;

public final class DesertScene extends Effect {
   public DesertScene(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      // After three finish calls, one more sequence scaled by 0.6 and a final empty sequence are
      // appended.
      this.layer = AudioMixUtil.mixWithGain(
               TrackTemplates.baseTemplate(0.6F)
                  .add(this.glow((byte)2, (short)1416, 1, 14, 0.0F, 0.78125F, this.texture))
                  .add(this.glow((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.texture))
                  .add(this.glow((byte)2, (short)1418, 3, 14, 0.0F, 0.703125F, this.texture))
                  .add(this.glow((byte)2, (short)1376, 3, 14, 1666.6666F, 0.0F, this.texture))
                  .attach(this.overlay(487)),
               this.shadow(487, 1, 0, 8, 0.4F),
               0.4F
            )
            .add(this.shadow(487, 0, 11, 8, 0.4F))
            .add(this.glow((byte)2, (short)1699, 2, 16, 0.0F, 0.9921875F, this.texture))
            .add(this.glow((byte)2, (short)1699, 2, 16, 166.66667F, 0.78125F, this.texture))
            .finish()
            .finish()
            .finish()
            .beginSequence()
            .scale(0.6F)
            .finish()
            .beginSequence()
            .finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
