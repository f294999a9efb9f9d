package app.game;

public final class BaseScreenLoader extends MatchScreen {
   public BaseScreenLoader(byte mode) {
      super(mode);
   }

   @Override
   public final void create() {
      // The save-backed store is assigned before super.create() runs, so the base setup sees
      // it.
      this.actorSet = new ActorSet(Game2.cartridges.world);
      super.create();
   }
}
