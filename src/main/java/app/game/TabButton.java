package app.game;

public final class TabButton extends ToggleButtonWidget {
   public TabButton(BooleanSetting setting) {
      super(setting);
      this.setSelectable(false);
      Alignment2 alignment = Alignment2.LEFT;
   }

   @Override
   public final String getStyleName() {
      return "tabbutton";
   }

   @Override
   public final void onLayout(Renderable2 renderable) {
      super.onLayout(renderable);
      Alignment2 alignment = Alignment2.LEFT;
   }

   @Override
   public final int getPreferredWidth() {
      return this.measureWidth();
   }

   @Override
   public final int getPreferredHeight() {
      return this.measureHeight();
   }

   /**
    * Overridden to do nothing, so the superclass reset never runs for tabs.
    */
   @Override
   public final void reset() {
   }
}
