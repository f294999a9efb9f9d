package app.game;

public final class BlankScene extends Effect {
   public BlankScene(BattleUnit unit) {
      super(unit);
   }

   /**
    * An empty layer, still profiled and registered like the other scenes.
    */
   @Override
   public final Effect buildScene() {
      this.layer = LayerBuilder.begin().reset().finish();
      this.layer.setProfile(GameLoadTask.defaultProfile);
      GameLoadTask.setLayer(this.layer);
      return this;
   }
}
