/*
 * Copies text to the system clipboard through GLFW, using the window handle of
 * GameContext2.network. It does nothing when the loader has no current window.
 */
package app.game;

import org.lwjgl.glfw.GLFW;

public abstract class ClipboardUtil {
  public static void copyToClipboard(String text) {
    WindowContext window;
    GlWindowDisplay client;
    window = GameContext2.loader.current;
    if (!(window != null))
      return;

    client = GameContext2.network;
    window.getClass();
    GLFW.glfwSetClipboardString(client.window.windowHandle, text);
  }
}
