/*
 * Combo box named "combobox" whose popup always reports closed while the widget is disabled.
 */
package app.game;

public final class ComboBox extends ComboBoxWidget {
   public ComboBox(ValueSource source) {
      super(source);
      this.setName("combobox");
   }

   @Override
   public final boolean isPopupOpen() {
      return !this.enabled ? false : super.isPopupOpen();
   }
}
