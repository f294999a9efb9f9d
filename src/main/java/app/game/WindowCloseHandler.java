package app.game;

import org.lwjgl.glfw.GLFWWindowCloseCallback;

/**
 * GLFW close callback: closing the window ends the app, as ExitCommand does.
 */
public final class WindowCloseHandler extends GLFWWindowCloseCallback {
   public final WindowContext window;

   public WindowCloseHandler(WindowContext window) {
      this.window = window;
   }

   @Override
   public final void invoke(long handle) {
      window.postTask(() -> GameContext2.loader.running = false);
   }
}
