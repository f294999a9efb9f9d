package app.game;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;

/**
 * The window's graphics: its GL, its back-buffer and logical (window) sizes, the frame timing and
 * the display modes.
 */
public final class GlWindowDisplay {
   public final WindowContext window;
   public GlApi gl;
   /** The GL30 calls, or null when the context was not made for them (WindowConfig.linearFilter). */
   public BufferWriter gl30;
   public int backBufferWidth;
   public int backBufferHeight;
   public int logicalWidth;
   public int logicalHeight;
   /** Seconds since the previous frame. */
   public float deltaTime;
   public long lastFrameTime = -1;
   public long frameId;
   public int fps;
   public int frames;
   public long frameCounterStart;
   public final IntBuffer tmpBuffer = BufferUtils.createIntBuffer(1);
   public final IntBuffer tmpBuffer2 = BufferUtils.createIntBuffer(1);
   public final FramebufferResizeCallback resizeCallback;

   public GlWindowDisplay(WindowContext window) {
      this.window = window;
      GlFramebufferBackend impl = new GlFramebufferBackend();
      this.gl = impl;
      this.gl30 = window.settings.linearFilter ? impl : null;
      refreshSize();
      GLFW.glfwSetFramebufferSizeCallback(window.windowHandle, resizeCallback = new FramebufferResizeCallback(this));
   }

   public final void refreshSize() {
      GLFW.glfwGetFramebufferSize(window.windowHandle, tmpBuffer, tmpBuffer2);
      backBufferWidth = tmpBuffer.get(0);
      backBufferHeight = tmpBuffer2.get(0);
      GLFW.glfwGetWindowSize(window.windowHandle, tmpBuffer, tmpBuffer2);
      logicalWidth = tmpBuffer.get(0);
      logicalHeight = tmpBuffer2.get(0);
   }

   /**
    * Called once a frame: the delta time, the frame count and the frames per second.
    */
   public final void update() {
      long time = System.nanoTime();
      if (lastFrameTime == -1) {
         lastFrameTime = time;
      }
      deltaTime = (time - lastFrameTime) / 1000000000.0F;
      lastFrameTime = time;
      if (time - frameCounterStart >= 1000000000L) {
         fps = frames;
         frames = 0;
         frameCounterStart = time;
      }
      frames++;
      frameId++;
   }

   /** The time of the current frame, in nanoseconds. */
   public final long getTime() {
      return lastFrameTime;
   }

   /** In SizeUnit.Pixels mode the back-buffer size, else the window's logical size. */
   public final int getWidth() {
      return window.settings.coordinateMode == SizeUnit.Pixels ? backBufferWidth : logicalWidth;
   }

   public final int getHeight() {
      return window.settings.coordinateMode == SizeUnit.Pixels ? backBufferHeight : logicalHeight;
   }

   public final int getPhysicalWidth() {
      return backBufferWidth;
   }

   public final int getPhysicalHeight() {
      return backBufferHeight;
   }

   public final boolean isFullscreen() {
      return GLFW.glfwGetWindowMonitor(window.windowHandle) != 0;
   }

   /**
    * The monitor the window overlaps most.
    */
   public final Label2 findCurrentMonitor() {
      Label2[] monitors = WindowConfig.listMonitors();
      Label2 result = monitors[0];
      GLFW.glfwGetWindowPos(window.windowHandle, tmpBuffer, tmpBuffer2);
      int x = tmpBuffer.get(0);
      int y = tmpBuffer2.get(0);
      int best = 0;
      for (Label2 monitor : monitors) {
         DisplayMode2 mode = WindowConfig.modeOf(monitor);
         int overlap = Math.max(0, Math.min(x + logicalWidth, monitor.virtualX + mode.width) - Math.max(x, monitor.virtualX))
               * Math.max(0, Math.min(y + logicalHeight, monitor.virtualY + mode.height) - Math.max(y, monitor.virtualY));
         if (best < overlap) {
            best = overlap;
            result = monitor;
         }
      }
      return result;
   }

   public final DisplayMode2[] getDisplayModes() {
      return WindowConfig.listModesOf(findCurrentMonitor());
   }

   /**
    * Switches to full screen in mode (a VideoModeInfo).
    */
   public final void setDisplayMode(DisplayMode2 displayMode) {
      VideoModeInfo mode = (VideoModeInfo) displayMode;
      GLFW.glfwSetWindowMonitor(window.windowHandle, mode.monitor, 0, 0, mode.width, mode.height, mode.refreshRate);
      refreshSize();
      GLFW.glfwSwapInterval(window.settings.vsync ? 1 : 0);
   }

   /**
    * Leaves full screen if needed and sets the window size, centred on its monitor.
    */
   public final void setWindowedSize(int width, int height) {
      Label2 monitor = findCurrentMonitor();
      DisplayMode2 mode = WindowConfig.modeOf(monitor);
      int x = monitor.virtualX + Math.max(0, (mode.width - width) / 2);
      int y = monitor.virtualY + Math.max(0, (mode.height - height) / 2);
      if (isFullscreen()) {
         GLFW.glfwSetWindowMonitor(window.windowHandle, 0, x, y, width, height, mode.refreshRate);
      } else {
         GLFW.glfwSetWindowSize(window.windowHandle, width, height);
         GLFW.glfwSetWindowPos(window.windowHandle, x, y);
      }
      refreshSize();
   }

   public final void dispose() {
      resizeCallback.free();
   }
}
