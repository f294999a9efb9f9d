package app.game;

import org.lwjgl.glfw.GLFWWindowMaximizeCallback;

/**
 * GLFW maximize callback: posts the new state to the window (FlagSetter).
 */
public final class WindowMaximizeForwarder extends GLFWWindowMaximizeCallback {
   public final WindowContext host;

   public WindowMaximizeForwarder(WindowContext host) {
      this.host = host;
   }

   @Override
   public final void invoke(long window, boolean maximized) {
      host.postTask(new FlagSetter(this, maximized));
   }
}
