/*
 * Unit event listener that ignores every event: the select, hover and drag callbacks return false,
 * and begin and end do nothing. The class is not final, so a subclass can override just the
 * callbacks it needs.
 */
package app.game;

public class EmptyListener implements UnitEventListener {
   @Override
   public boolean onSelect(GamepadHandler handler, int index) {
      return false;
   }

   @Override
   public boolean onHover(GamepadHandler handler, int index) {
      return false;
   }

   @Override
   public boolean onDrag(GamepadHandler handler, int index, float amount) {
      return false;
   }

   @Override
   public void onBegin(GamepadHandler handler) {
   }

   @Override
   public void onEnd(PlaceholderMarker marker) {
   }
}
