package app.game;

public final class TabButton extends ToggleButtonWidget {
   /** The tab's icon (the bag's category tabs show only it), drawn over the button. */
   public final AnimatedSprite spriteView = new AnimatedSprite(this);

   public TabButton(BooleanSetting setting) {
      super(setting);
      this.setFocusable(false);
      Alignment2 alignment = Alignment2.LEFT;
   }

   public final AnimatedSprite getSpriteView() {
      return this.spriteView;
   }

   @Override
   public final void renderOverlay(InputEvent2 gui) {
      if (!this.spriteView.isEmpty()) {
         this.spriteView.drawAnimated();
      }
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
