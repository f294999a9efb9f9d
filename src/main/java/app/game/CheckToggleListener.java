/*
 * Click listener that inverts its owner StyledButton's checked flag, passing true as setChecked's
 * second argument.
 */
package app.game;

public final class CheckToggleListener extends TouchButton {
   public final StyledButton owner;

   public CheckToggleListener(StyledButton button) {
      this.owner = button;
   }

   @Override
   public void onClick() {
      StyledButton button = this.owner;
      button.setChecked(!button.checked, true);
   }
}
