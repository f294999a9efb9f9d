package app.game;

/**
 * Overrides reset only to call the superclass version, so it behaves exactly like ViewState.
 */
public final class ResettableStage extends ViewState {
   @Override
   public final void reset() {
      super.reset();
   }
}
