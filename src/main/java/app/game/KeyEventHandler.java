/*
 * Receives GLFW key callbacks and updates an InputState: its key-down and just-pressed arrays, its
 * press count and its pending character. Each event is also queued into the owner's command list
 * as three entries: a type (0 press, 1 release, 2 repeat), a nanoTime stamp, then the key code or
 * character. The three entries are added while holding the command object's monitor, so they stay
 * adjacent.
 */
package app.game;

import org.lwjgl.glfw.GLFWKeyCallback;

public final class KeyEventHandler extends GLFWKeyCallback {
   public final InputState owner;

   public KeyEventHandler(InputState inputState) {
      this.owner = inputState;
   }

   @Override
   public final void invoke(long window, int key, int scancode, int action, int mods) {
      InputState owner = this.owner;
      int keyCode;
      long nanoTime;
      switch(action) {
      // GLFW_RELEASE is queued as type 1, and this happens only after the key state has been
      // cleared.
      case 0:
         keyCode = InputState.toKeyCode(key);
         owner.pressCount--;
         owner.keyDown[keyCode] = false;
         owner.host.session.window.flush();
         nanoTime = System.nanoTime();
         synchronized (owner.commands) {
            owner.commands.events.add(1);
            owner.commands.addTime(nanoTime);
            owner.commands.events.add(keyCode);
         }
         break;
      // GLFW_PRESS is queued as type 0 before any key state changes; this class sets justPressed
      // but never clears it.
      case 1:
         keyCode = InputState.toKeyCode(key);
         nanoTime = System.nanoTime();
         synchronized (owner.commands) {
            owner.commands.events.add(0);
            owner.commands.addTime(nanoTime);
            owner.commands.events.add(keyCode);
         }
         owner.pressCount++;
         owner.keyPressed = true;
         owner.keyDown[keyCode] = true;
         owner.justPressed[keyCode] = true;
         owner.host.session.window.flush();
         // Once this is cleared, a repeat event queues nothing until pendingChar becomes nonzero
         // again.
         owner.pendingChar = '\0';
         // Keys that also produce a control character
         int controlChar;
         // The produced values are the ASCII tab, delete, line feed and backspace characters;
         // every other key code maps to 0 and sends nothing.
         if (keyCode == 61) {
            controlChar = 9;
         } else if (keyCode == 112) {
            controlChar = 127;
         } else if (keyCode == 160 || keyCode == 66) {
            controlChar = 10;
         } else if (keyCode == 67) {
            controlChar = 8;
         } else {
            controlChar = 0;
         }
         if (controlChar != 0) {
            owner.charCallback.invoke(window, controlChar);
         }
         break;
      // GLFW_REPEAT is queued as type 2 and carries the pending character instead of the key code;
      // nothing is queued while pendingChar is zero.
      case 2:
         if (owner.pendingChar != '\0') {
            owner.host.session.window.flush();
            char pendingChar = owner.pendingChar;
            nanoTime = System.nanoTime();
            synchronized (owner.commands) {
               owner.commands.events.add(2);
               owner.commands.addTime(nanoTime);
               owner.commands.events.add(pendingChar);
            }
            break;
         }
         break;
      default:
         break;
      }

   }
}
