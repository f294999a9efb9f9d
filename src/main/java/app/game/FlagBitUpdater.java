/*
 * Mirrors a toggle's selection into the mask bits of a FlagHolder each time it runs. For example,
 * flags 0b0101 with mask 0b0010 become 0b0111 when the toggle is selected and stay 0b0101 when it
 * is not.
 */
package app.game;

public final class FlagBitUpdater implements Runnable {
   public final ToggleButtonWidget condition;
   public final int flagMask;
   public final FlagHolder target;

   public FlagBitUpdater(FlagHolder target, ToggleButtonWidget condition, int flagMask) {
      this.target = target;
      this.condition = condition;
      this.flagMask = flagMask;
   }

   @Override
   public void run() {
      this.target.flags = this.condition.isSelected() ? this.target.flags | this.flagMask : this.target.flags & ~this.flagMask;
   }
}
