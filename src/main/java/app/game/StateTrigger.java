/*
 * A labelled widget that, on events of type 1, requests focus for itself and sets the target
 * board's mode to its fixed state. Every event, including type 1, is then passed to the base
 * handler, whose result is returned.
 */
package app.game;

public final class StateTrigger extends HealthBarWidget {
   public final byte state;
   public final Board target;

   public StateTrigger(Board target, String label, int x, int y, byte state) {
      super(label, x, y);
      this.target = target;
      this.state = state;
   }

   @Override
   public final boolean handleEvent(InputEvent event) {
      if (event.type == 1) {
         FocusManager.requestFocus(this);
         this.target.mode = this.state;
      }

      return super.handleEvent(event);
   }
}
