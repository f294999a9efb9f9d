package app.game;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

/**
 * Initializes GLFW (and libGDX's natives) once, with GLFW's errors printed to System.err.
 */
public abstract class GlfwSetup {
   public static GLFWErrorCallback errorCallback;

   public static synchronized void ensureInitialized() {
      if (errorCallback == null) {
         // libGDX's own natives (gdx2d for Pixmap and Texture).
         GdxNativesLoader.load();
         errorCallback = GLFWErrorCallback.createPrint(System.err);
         GLFW.glfwSetErrorCallback(errorCallback);
         GLFW.glfwInitHint(GLFW.GLFW_JOYSTICK_HAT_BUTTONS, GLFW.GLFW_FALSE);
         if (!GLFW.glfwInit()) {
            throw new GameRuntimeException("Unable to initialize GLFW");
         }
      }
   }

   public static synchronized void terminate() {
      if (errorCallback != null) {
         GLFW.glfwTerminate();
         errorCallback.free();
         errorCallback = null;
      }
   }
}
