/*
 * Panel listener that clears one slot of the owner's tweens array on accept and does nothing on
 * cancel. An index outside that array throws on accept.
 */
package app.game;

public final class SlotClearer implements PanelListener {
   public final PlatformLevel owner;
   public final int index;

   public SlotClearer(PlatformLevel owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public void onAccept() {
      this.owner.tweens[this.index] = null;
   }

   @Override
   public void onCancel() {
   }
}
