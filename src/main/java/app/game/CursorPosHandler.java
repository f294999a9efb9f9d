/*
 * Turns GLFW cursor positions into queued input events. Each position is scaled from window units
 * to back-buffer pixels and stored as the owner's current mouse position. It is then appended to
 * the owner's shared event list with a timestamp.
 */
package app.game;

import org.lwjgl.glfw.GLFWCursorPosCallback;

/**
 * GLFW cursor callback: queues a drag (type 5) while a button is down, else a move (type 6), in
 * back-buffer pixels.
 */
public final class CursorPosHandler extends GLFWCursorPosCallback {
   public final InputState owner;

   public CursorPosHandler(InputState owner) {
      this.owner = owner;
   }

   @Override
   public final void invoke(long window, double x, double y) {
      GlWindowDisplay graphics = owner.host.session;
      // Math.max keeps a zero logical size from dividing by zero. Example: logical width 800 and
      // back buffer 1600 give scale 2, so x 100 becomes 200.
      float xScale = graphics.backBufferWidth / (float) Math.max(1, graphics.logicalWidth);
      float yScale = graphics.backBufferHeight / (float) Math.max(1, graphics.logicalHeight);
      owner.mouseX = (int) (x * xScale);
      owner.mouseY = (int) (y * yScale);
      graphics.window.flush();
      long time = System.nanoTime();
      // Appending under the lock keeps each event's fields contiguous in the shared list.
      synchronized (owner.commands) {
         if (owner.buttonsDown > 0) {
            owner.commands.events.add(5);
            owner.commands.addTime(time);
            owner.commands.events.add(owner.mouseX);
            owner.commands.events.add(owner.mouseY);
            // A drag carries one more field than a move, always 0 here.
            owner.commands.events.add(0);
         } else {
            owner.commands.events.add(6);
            owner.commands.addTime(time);
            owner.commands.events.add(owner.mouseX);
            owner.commands.events.add(owner.mouseY);
         }
      }
   }
}
