/*
 * Callback for an action's open event, its result code with the input event, and its close event.
 */
package app.game;

public interface ActionListener {
   void onOpen();

   void onResult(int code, InputEvent event);

   void onClose();
}
