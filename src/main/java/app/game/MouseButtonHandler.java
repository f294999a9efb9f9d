package app.game;

import org.lwjgl.glfw.GLFWMouseButtonCallback;

/**
 * GLFW mouse button callback: queues touch down (type 3) or up (type 4) at the cursor, for the
 * buttons 0-4 (left, right, middle, back, forward).
 */
public final class MouseButtonHandler extends GLFWMouseButtonCallback {
   public final InputState owner;

   public MouseButtonHandler(InputState owner) {
      this.owner = owner;
   }

   @Override
   public final void invoke(long window, int button, int action, int mods) {
      if (button < 0 || button > 4) {
         return;
      }
      boolean press = action == 1;
      owner.buttonsDown = press ? owner.buttonsDown + 1 : Math.max(0, owner.buttonsDown - 1);
      owner.host.session.window.flush();
      long time = System.nanoTime();
      synchronized (owner.commands) {
         owner.commands.events.add(press ? 3 : 4);
         owner.commands.addTime(time);
         owner.commands.events.add(owner.mouseX);
         owner.commands.events.add(owner.mouseY);
         owner.commands.events.add(0);
         owner.commands.events.add(button);
      }
   }
}
