/*
 * Turn hook base: subclasses supply playability and category; the other callbacks do nothing and
 * canEnd allows ending by default.
 */
package app.game;

public abstract class TurnHook {
   public abstract boolean isPlayable();

   public abstract byte getCategory();

   public void onStart() {
   }

   public void onEnd() {
   }

   public boolean canEnd() {
      return true;
   }

   public void onDamage(int damage, byte type) {
   }
}
