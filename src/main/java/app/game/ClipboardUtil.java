package app.game;

import org.lwjgl.glfw.GLFW;

public abstract class ClipboardUtil {
  public static void copyToClipboard(String text) {
    Placeholder4 window;
    NetClient client;
    window = GameContext2.loader.activeWindow;
    // Without an active window, the copy does nothing.
    if (!(window != null))
      return;

    client = GameContext2.network;
    window.getClass();
    // The handle comes from the network client's display.
    GLFW.glfwSetClipboardString(client.display.handle, text);
  }
}
