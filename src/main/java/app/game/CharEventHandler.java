package app.game;

import org.lwjgl.glfw.GLFWCharCallback;

/**
 * GLFW character callback: queues the typed character (type 2). KeyEventHandler also calls it for
 * the control characters GLFW does not report.
 */
public final class CharEventHandler extends GLFWCharCallback {
   public final InputState owner;

   public CharEventHandler(InputState owner) {
      this.owner = owner;
   }

   @Override
   public final void invoke(long window, int codepoint) {
      // Private-use codes of macOS function keys are not characters.
      if ((codepoint & 0xff00) == 0xf700) {
         return;
      }
      owner.pendingChar = (char) codepoint;
      owner.host.session.window.flush();
      long time = System.nanoTime();
      synchronized (owner.commands) {
         owner.commands.events.add(2);
         owner.commands.addTime(time);
         owner.commands.events.add(codepoint & 0xFFFF);
      }
   }
}
