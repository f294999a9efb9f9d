package app.game;

public final class CreateMapState extends Effect {
   public CreateMapState(BattleUnit unit) {
      super(unit);
   }

   @Override
   public final Effect createMap() {
      // The layer is parented to root before registering. Returns this so calls can chain.
      LayerBuilder layer = LayerBuilder.create().init().build();
      this.region = layer;
      layer.setParent(GameLoadTask.root);
      GameLoadTask.register(this.region);
      return this;
   }
}
