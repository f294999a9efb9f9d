/*
 * Builds the cave level's layered scene, with effect set 213 scaled to 0.6, a sprite and a sprite
 * strip, a second scaled layer and an empty last layer, and installs it styled as the current
 * scene.
 */
package app.game;

public final class CaveLevelBuilder extends Effect {
   public CaveLevelBuilder(Context4 context) {
      super(context);
   }

   @Override
   public Effect build() {
      layout = LayerBuilder.create()
         .begin()
         .addAll(this.loadEffects(213))
         .scale(0.6F)
         .end()
         .begin()
         .add(this.sprite((byte)2, (short)1548, 1, 14, 0.0F, 0.9921875F, super.resource))
         .add(this.sprites(213, 0, 9, 8, 0.4F))
         .end()
         .begin()
         .scale(0.6F)
         .end()
         .begin()
         .end();
      layout.setStyle(GameLoadTask.defaultStyle);
      GameLoadTask.setScene(layout);
      return this;
   }

   @Override
   public boolean isLockedOut(boolean isWeather) {
      // The cave level is never locked out, whatever the weather flag says.
      return false;
   }
}
