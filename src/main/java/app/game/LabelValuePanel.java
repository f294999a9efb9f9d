package app.game;

public final class LabelValuePanel extends Panel {
   public LabelValuePanel(HudActor... children) {
      this.setStyleName("label-settings-value");
      // The mirror and the child come from separate wrap calls on the same children.
      this.setMirror(wrap(children));
      this.addChild(wrap(children));
   }
}
