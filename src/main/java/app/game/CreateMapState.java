/*
 * Builds a new layer, stores it as region, parents it under GameLoadTask.root and registers it
 * before returning itself.
 */
package app.game;

public final class CreateMapState extends Effect {
   public CreateMapState(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder layer = LayerBuilder.create().init().build();
      this.region = layer;
      layer.setParent(GameLoadTask.root);
      GameLoadTask.register(this.region);
      return this;
   }
}
