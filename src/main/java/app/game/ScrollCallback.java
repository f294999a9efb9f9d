/*
 * Turns GLFW scroll events into entries on the owner's input queue.
 */
package app.game;

import org.lwjgl.glfw.GLFWScrollCallback;

public final class ScrollCallback extends GLFWScrollCallback {
   public final InputState owner;

   public ScrollCallback(InputState owner) {
      this.owner = owner;
   }

   @Override
   public final void invoke(long window, double xOffset, double yOffset) {
      this.owner.host.session.window.flush();
      InputEventQueue queue = this.owner.commands;
      // Offsets are negated, so a wheel yOffset of 1.0 is queued as -1.0.
      float dx = -(float)xOffset;
      float dy = -(float)yOffset;
      long time = System.nanoTime();
      // The lock keeps one event's entries together against other writers locking this queue.
      synchronized (queue) {
         // event type 7: scroll, followed by timestamp and both offsets as raw float bits
         queue.events.add(7);
         queue.addTime(time);
         queue.events.add(Float.floatToIntBits(dx));
         queue.events.add(Float.floatToIntBits(dy));
      }
   }
}
