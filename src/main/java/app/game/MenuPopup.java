/*
 * A popup panel tied to an owner widget and a slot index. While it is attached, it keeps the
 * owner's MENU_OPEN flag set, and it consumes popup events even when the base panel does not.
 */
package app.game;

public final class MenuPopup extends Panel {
   public final Widget owner;
   public final ConditionalLayer handler;
   public final int slot;

   public MenuPopup(Widget parent, int posIndex, ConditionalLayer oHandler) {
      super();
      this.owner = parent;
      this.handler = oHandler;
      this.slot = posIndex;
   }

   public final String getTypeName() {
      return "menupopup";
   }

   public final void onAttach(InputEvent2 event) {
      super.onAttach(event);
      // getClass throws NullPointerException when handler is null.
      this.handler.getClass();
      this.owner.state.setFlag(ConditionalLayer.MENU_OPEN, true);
   }

   public final void onDetach(InputEvent2 event) {
      this.owner.state.setFlag(ConditionalLayer.MENU_OPEN, false);
      this.handler.getClass();
   }

   public final boolean handleEvent(InputEvent event) {
      return super.handleEvent(event) || event.isPopupEvent();
   }
}
