/*
 * Supplies the bitmap for one slot of a sound bank, converting that slot with toPixmap on every
 * call.
 */
package app.game;

public final class SoundBankSlot extends ActionProviderHolder {
   public final int index;
   public final SoundBank bank;

   public SoundBankSlot(SoundBank bank, int idx) {
      super();
      this.bank = bank;
      this.index = idx;
   }

   @Override
   public final Bitmap createProvider() {
      return this.bank.slots[this.index].toPixmap();
   }
}
