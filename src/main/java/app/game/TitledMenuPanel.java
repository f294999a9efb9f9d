/*
 * Builds a styled title label and a LabelValuePanel holding one button that runs the given action.
 * getComponents returns the same two-widget array on each call, title first.
 */
package app.game;

public final class TitledMenuPanel {
   public Widget[] components;
   public TextLabel2 title;

   public TitledMenuPanel(String title, String buttonText, Runnable action) {
      this.title = new TextLabel2(title);
      this.title.setStyle("label-settings-title");
      Button okButton = new Button(buttonText);
      okButton.setListener(action);
      LabelValuePanel lvp = new LabelValuePanel(new Widget[]{okButton});
      this.components = new Widget[]{this.title, lvp};
   }

   public final Widget[] getComponents() {
      return this.components;
   }
}
