/*
 * Builds a layer from one empty sequence, applies the shared default profile, registers it through
 * GameLoadTask and returns this scene.
 */
package app.game;

public final class BlankScene extends Effect {
   public BlankScene(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      this.layer = LayerBuilder.create().beginSequence().finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
