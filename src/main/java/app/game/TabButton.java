package app.game;

public final class TabButton extends ToggleButtonWidget {
   public TabButton(BooleanSetting setting) {
      super(setting);
      this.setFocusable(false);
      Alignment2 alignment = Alignment2.LEFT;
   }

   @Override
   public final String getTypeName() {
      return "tabbutton";
   }

   @Override
   public final void attach(Renderable2 renderable) {
      super.attach(renderable);
      Alignment2 alignment = Alignment2.LEFT;
   }

   @Override
   public final int getPreferredWidth() {
      return super.getPreferredWidth();
   }

   @Override
   public final int getPreferredHeight() {
      return super.getPreferredHeight();
   }

   /**
    * Overridden to do nothing, so a tab button never lays out children.
    */
   @Override
   public final void layout() {
   }
}
