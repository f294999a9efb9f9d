package app.game;

/**
 * Hears a controller: a button pressed (onSelect), a hat moved (onHover), an axis moved (onDrag),
 * the controller connected (onBegin) and disconnected (onEnd). The queries return true when the
 * event is used up.
 */
public interface UnitEventListener {
   boolean onSelect(GamepadHandler handler, int index);

   boolean onHover(GamepadHandler handler, int index);

   boolean onDrag(GamepadHandler handler, int index, float amount);

   void onBegin(GamepadHandler handler);

   void onEnd(PlaceholderMarker marker);
}
