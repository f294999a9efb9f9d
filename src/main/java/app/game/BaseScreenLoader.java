package app.game;

public final class BaseScreenLoader extends ScreenLoader {
   public BaseScreenLoader(byte mode) {
      super(mode);
   }

   @Override
   public final void initialize() {
      // The save-backed store is assigned before super.initialize() runs, so the base setup sees
      // it.
      this.store = new SaveStore(Game2.saveManager.saveData);
      super.initialize();
   }
}
