package app.game;

public final class IdleSlotLoader extends ActionProviderHolder {
   public final PendingState2 source;
   public final int baseIndex;

   public IdleSlotLoader(PendingState2 source, int baseIndex) {
      this.source = source;
      this.baseIndex = baseIndex;
   }

   // The overlay archive is read in the layout of the active-slot archive (ActionSequenceFactory).
   @Override
   public final Bitmap createProvider() {
      return new ActionSequenceFactory(this.source, this.baseIndex).createProvider();
   }
}
