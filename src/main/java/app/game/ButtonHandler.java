/*
 * Panel listener where accepting advances the owning DemoScreen's step and cancelling does
 * nothing.
 */
package app.game;

public final class ButtonHandler implements PanelListener {
   public final DemoScreen owner;

   public ButtonHandler(DemoScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onAccept() {
      DemoScreen.incrementStep(this.owner);
   }

   @Override
   public final void onCancel() {
   }
}
