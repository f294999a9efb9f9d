/*
 * Adapts the client's GlWindowDisplay to libGDX's Graphics interface, so libGDX code reads sizes,
 * frame timing, GL objects and GL facts from the client's window. The GL20 and GL30 objects are
 * held in fields that their setters can replace. GL 3.1 and 3.2 are always reported as absent.
 * Pixel density is computed from the primary monitor through GLFW. Monitor, display-mode,
 * continuous-rendering and cursor calls throw, and their messages name the client classes that do
 * that work instead.
 */
package app.game;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Cursor.SystemCursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * The window's graphics as libGDX's Gdx.graphics, for the libGDX classes the client uses
 * (Texture, Pixmap, shaders): sizes, timing, GL and its extensions come from the window's
 * GlWindowDisplay. Display modes, monitors and cursors are the client's own (GlWindowDisplay,
 * WindowConfig), not libGDX's.
 */
public final class GdxGraphics extends AbstractGraphics {
   public final GlWindowDisplay display;
   public GL20 gl20;
   public GL30 gl30;
   public final GLVersion glVersion;

   /**
    * The version, vendor and renderer strings are read from the OpenGL context current on the
    * calling thread, so construct this only after the window's context has been made current.
    */
   public GdxGraphics(GlWindowDisplay display, GL20 gl20, GL30 gl30) {
      this.display = display;
      this.gl20 = gl20;
      this.gl30 = gl30;
      this.glVersion = new GLVersion(ApplicationType.Desktop, GL11.glGetString(GL11.GL_VERSION), GL11.glGetString(GL11.GL_VENDOR),
            GL11.glGetString(GL11.GL_RENDERER));
   }

   /**
    * GL 3.0 counts as available exactly while gl30 is non-null, so setGL30(null) turns it off.
    */
   public boolean isGL30Available() { return gl30 != null; }
   public boolean isGL31Available() { return false; }
   public boolean isGL32Available() { return false; }
   public GL20 getGL20() { return gl20; }
   public GL30 getGL30() { return gl30; }
   public GL31 getGL31() { return null; }
   public GL32 getGL32() { return null; }
   public void setGL20(GL20 gl20) { this.gl20 = gl20; }
   public void setGL30(GL30 gl30) { this.gl30 = gl30; }
   public void setGL31(GL31 gl31) { throw new UnsupportedOperationException("GL 3.1 is not used"); }
   public void setGL32(GL32 gl32) { throw new UnsupportedOperationException("GL 3.2 is not used"); }
   public int getWidth() { return display.getWidth(); }
   public int getHeight() { return display.getHeight(); }
   /**
    * Unlike getWidth and getHeight, which ask the display, the back-buffer sizes are read straight
    * from the display's fields.
    */
   public int getBackBufferWidth() { return display.backBufferWidth; }
   public int getBackBufferHeight() { return display.backBufferHeight; }
   public int getSafeInsetLeft() { return 0; }
   public int getSafeInsetTop() { return 0; }
   public int getSafeInsetBottom() { return 0; }
   public int getSafeInsetRight() { return 0; }
   public long getFrameId() { return display.frameId; }
   public float getDeltaTime() { return display.deltaTime; }
   public int getFramesPerSecond() { return display.fps; }
   public GraphicsType getType() { return GraphicsType.LWJGL3; }
   public GLVersion getGLVersion() { return glVersion; }
   /**
    * Converts pixels per centimetre to pixels per inch by multiplying by 2.54; for example, 40 per
    * cm gives 101.6 per inch.
    */
   public float getPpiX() { return getPpcX() * 2.54F; }
   public float getPpiY() { return getPpcY() * 2.54F; }

   /** From the primary monitor's physical size (mm) and current width and height (pixels). */
   public float getPpcX() {
      // Requires listMonitors to return at least one monitor, and index 0 is taken as the primary
      // one.
      MonitorHandle monitor = (MonitorHandle) WindowConfig.listMonitors()[0];
      int[] w = new int[1];
      int[] h = new int[1];
      GLFW.glfwGetMonitorPhysicalSize(monitor.pointer, w, h);
      // GLFW reports the physical size in millimetres, so dividing by 10 gives centimetres. A
      // 1920-pixel mode on a 530 mm screen gives 1920 / 53, about 36.2 px/cm. A reported width of
      // 0 means the size is unknown, and the method then returns 0 rather than dividing by zero.
      return w[0] == 0 ? 0 : WindowConfig.modeOf(monitor).width / (w[0] / 10.0F);
   }

   /**
    * Works like getPpcX, but uses the physical height and the mode's height in pixels.
    */
   public float getPpcY() {
      MonitorHandle monitor = (MonitorHandle) WindowConfig.listMonitors()[0];
      int[] w = new int[1];
      int[] h = new int[1];
      GLFW.glfwGetMonitorPhysicalSize(monitor.pointer, w, h);
      return h[0] == 0 ? 0 : WindowConfig.modeOf(monitor).height / (h[0] / 10.0F);
   }

   public boolean supportsDisplayModeChange() { return true; }
   public Monitor getPrimaryMonitor() { throw new UnsupportedOperationException("See WindowConfig.listMonitors"); }
   public Monitor getMonitor() { throw new UnsupportedOperationException("See GlWindowDisplay.findCurrentMonitor"); }
   public Monitor[] getMonitors() { throw new UnsupportedOperationException("See WindowConfig.listMonitors"); }
   public DisplayMode[] getDisplayModes() { throw new UnsupportedOperationException("See GlWindowDisplay.getDisplayModes"); }
   public DisplayMode[] getDisplayModes(Monitor monitor) { throw new UnsupportedOperationException("See WindowConfig.listModesOf"); }
   public DisplayMode getDisplayMode() { throw new UnsupportedOperationException("See WindowConfig.modeOf"); }
   public DisplayMode getDisplayMode(Monitor monitor) { throw new UnsupportedOperationException("See WindowConfig.modeOf"); }
   public boolean setFullscreenMode(DisplayMode displayMode) { throw new UnsupportedOperationException("See GlWindowDisplay.setDisplayMode"); }

   /**
    * Hands the size to the display and reports success without checking the result.
    */
   public boolean setWindowedMode(int width, int height) {
      display.setWindowedSize(width, height);
      return true;
   }

   /**
    * A null title is passed to GLFW as an empty string.
    */
   public void setTitle(String title) { GLFW.glfwSetWindowTitle(display.window.windowHandle, title == null ? "" : title); }
   /**
    * The GLFW attribute is DECORATED, so the flag is inverted: undecorated true sets it to
    * GLFW_FALSE.
    */
   public void setUndecorated(boolean undecorated) { GLFW.glfwSetWindowAttrib(display.window.windowHandle, GLFW.GLFW_DECORATED, undecorated ? GLFW.GLFW_FALSE : GLFW.GLFW_TRUE); }
   public void setResizable(boolean resizable) { GLFW.glfwSetWindowAttrib(display.window.windowHandle, GLFW.GLFW_RESIZABLE, resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE); }

   /**
    * The choice is saved in the window settings and also applied at once as the swap interval of
    * the current context.
    */
   public void setVSync(boolean vsync) {
      display.window.settings.vsync = vsync;
      GLFW.glfwSwapInterval(vsync ? 1 : 0);
   }

   public void setForegroundFPS(int fps) { display.window.settings.selectedIndex = fps; }

   public BufferFormat getBufferFormat() {
      WindowConfig c = display.window.settings;
      return new BufferFormat(c.paddingLeft, c.paddingRight, c.paddingTop, c.paddingBottom, c.spacing, c.offsetX, c.offsetY, false);
   }

   public boolean supportsExtension(String extension) { return GLFW.glfwExtensionSupported(extension); }
   /**
    * Rendering always runs every frame, so this reports true and the setter throws rather than
    * switching modes.
    */
   public void setContinuousRendering(boolean continuous) { throw new UnsupportedOperationException("The client renders every frame"); }
   public boolean isContinuousRendering() { return true; }
   /**
    * A rendering request flushes the window instead of scheduling a frame.
    */
   public void requestRendering() { display.window.flush(); }
   public boolean isFullscreen() { return display.isFullscreen(); }
   public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) { throw new UnsupportedOperationException("The client draws its own cursor"); }
   public void setCursor(Cursor cursor) { throw new UnsupportedOperationException("The client draws its own cursor"); }
   public void setSystemCursor(SystemCursor systemCursor) { throw new UnsupportedOperationException("The client draws its own cursor"); }
}
