package app.game;

public final class LabelValuePanel extends Panel {
   public LabelValuePanel(Widget... children) {
      this.setStyleName("label-settings-value");
      // The horizontal and the vertical group are separate groups over the same children.
      this.setHorizontalGroup(createSequentialGroup(children));
      this.setVerticalGroup(createParallelGroup(children));
   }
}
