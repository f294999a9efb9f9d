package app.game;

public final class MenuPopup extends Panel {
   public final Widget owner;
   public final ActionType handler;
   public final int slot;

   public MenuPopup(Widget parent, int posIndex, ActionType oHandler) {
      super();
      this.owner = parent;
      this.handler = oHandler;
      this.slot = posIndex;
   }

   public final String getTagName() {
      return "menupopup";
   }

   public final void onHoverStart(InputEvent2 event) {
      this.dismissed = false;
      // getClass() throws NullPointerException when handler is null, so a missing handler fails on
      // hover.
      this.handler.getClass();
      ((Widget)this.owner).state.setFlag(ActionType.MENU_OPEN, true);
   }

   public final void onHoverEnd(InputEvent2 event) {
      ((Widget)this.owner).state.setFlag(ActionType.MENU_OPEN, false);
      this.handler.getClass();
   }

   /**
    * Popup events are accepted even when the panel itself would reject them.
    */
   public final boolean acceptsEvent(InputEvent event) {
      return super.acceptsEvent(event) || event.isPopupEvent();
   }
}
