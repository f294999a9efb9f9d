/*
 * Spinner of fixed size 320×30 that copies each new value into KeyBindings.configValue and marks
 * the bindings changed.
 */
package app.game;

public final class GameScreen extends NumericSpinner {
   public GameScreen(BoundedIntSetting setting) {
      super(setting);
   }

   @Override
   public final void setValue(int newValue) {
      super.setValue(newValue);
      KeyBindings.configValue = this.value;
      KeyBindings.changed = true;
   }

   // the size is fixed whatever is requested
   @Override
   public final void setSize(int width, int height) {
      super.setSize(320, 30);
   }
}
