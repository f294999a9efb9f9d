/*
 * Handled event that passes a fixed direction and an on/off flag to the renderer's performAction;
 * the one-argument constructor sets the flag on, and the two-argument one, whose int is never
 * read, sets it off.
 */
package app.game;

public final class ApplyRecord extends EventHandler2 {
   public final Direction target;
   public boolean enabled;

   public ApplyRecord(final Direction target) {
      this.target = target;
      this.enabled = true;
   }

   public ApplyRecord(final Direction target, final int flag) {
      this.target = target;
      this.enabled = false;
   }

   @Override
   public final void handle(final Renderer2 controller) {
      controller.performAction(this.target, this.enabled);
   }
}
