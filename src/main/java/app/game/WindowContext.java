package app.game;

import java.util.ArrayList;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/**
 * The GLFW window: its handle, graphics (session), input, app listener (renderContext), window
 * listener (scene, may be null) and the tasks posted to it from the GLFW callbacks.
 */
public final class WindowContext {
   public final long windowHandle;
   public final RenderContext2 renderContext;
   public final WindowConfig settings;
   public ContextHolder scene;
   public final GlWindowDisplay session;
   public final InputState inputState;
   /** Whether the listener has been created. */
   public boolean initialized;
   /** Whether the window is iconified. */
   public boolean closing;
   public boolean requestRendering;
   public final ArrayList<Runnable> tasks = new ArrayList<>();
   public final ArrayList<Runnable> runningTasks = new ArrayList<>();
   public final WindowFocusListener focusCallback = new WindowFocusListener(this);
   public final WindowIconifyListener iconifyCallback = new WindowIconifyListener(this);
   public final WindowMaximizeForwarder maximizeCallback = new WindowMaximizeForwarder(this);
   public final WindowCloseHandler closeCallback = new WindowCloseHandler(this);
   public final WindowRefreshHandler refreshCallback = new WindowRefreshHandler(this);
   public final WindowPosCallback posCallback = new WindowPosCallback();

   public WindowContext(RenderContext2 renderContext, WindowConfig settings, ContextHolder scene) {
      this.renderContext = renderContext;
      this.settings = settings;
      this.scene = scene;
      this.windowHandle = createWindow(settings);
      this.session = new GlWindowDisplay(this);
      this.inputState = new InputState(this);
      GLFW.glfwSetWindowFocusCallback(windowHandle, focusCallback);
      GLFW.glfwSetWindowIconifyCallback(windowHandle, iconifyCallback);
      GLFW.glfwSetWindowMaximizeCallback(windowHandle, maximizeCallback);
      GLFW.glfwSetWindowCloseCallback(windowHandle, closeCallback);
      GLFW.glfwSetWindowRefreshCallback(windowHandle, refreshCallback);
      GLFW.glfwSetWindowPosCallback(windowHandle, posCallback);
      GLFW.glfwShowWindow(windowHandle);
   }

   /**
    * Creates the GLFW window from the settings (see WindowConfig for which field holds what), makes
    * its context current and loads GL.
    */
   public static long createWindow(WindowConfig config) {
      GLFW.glfwDefaultWindowHints();
      GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
      GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, config.resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
      GLFW.glfwWindowHint(GLFW.GLFW_MAXIMIZED, config.maximized ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
      // The back buffer: red, green, blue and alpha bits, depth, stencil and samples.
      GLFW.glfwWindowHint(GLFW.GLFW_RED_BITS, config.paddingLeft);
      GLFW.glfwWindowHint(GLFW.GLFW_GREEN_BITS, config.paddingRight);
      GLFW.glfwWindowHint(GLFW.GLFW_BLUE_BITS, config.paddingTop);
      GLFW.glfwWindowHint(GLFW.GLFW_ALPHA_BITS, config.paddingBottom);
      GLFW.glfwWindowHint(GLFW.GLFW_DEPTH_BITS, config.spacing);
      GLFW.glfwWindowHint(GLFW.GLFW_STENCIL_BITS, config.offsetX);
      GLFW.glfwWindowHint(GLFW.GLFW_SAMPLES, config.offsetY);
      // A GL 3 context (major.minor) when GL30 is asked for.
      if (config.linearFilter) {
         GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, config.sampleCount);
         GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, config.border);
      }
      if (config.vsyncEnabled) {
         GLFW.glfwWindowHint(GLFW.GLFW_TRANSPARENT_FRAMEBUFFER, GLFW.GLFW_TRUE);
      }
      if (config.autoPack) {
         GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_DEBUG_CONTEXT, GLFW.GLFW_TRUE);
      }
      long handle;
      if (config.fullscreenMode != null) {
         GLFW.glfwWindowHint(GLFW.GLFW_REFRESH_RATE, config.fullscreenMode.refreshRate);
         handle = GLFW.glfwCreateWindow(config.fullscreenMode.width, config.fullscreenMode.height, config.title,
               config.fullscreenMode.monitor, 0);
      } else {
         GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, config.decorated ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
         handle = GLFW.glfwCreateWindow(config.windowWidth, config.windowHeight, config.title, 0, 0);
      }
      if (handle == 0) {
         throw new GameRuntimeException("Couldn't create window");
      }
      GLFW.glfwSetWindowSizeLimits(handle, config.minWidth, config.minHeight, GLFW.GLFW_DONT_CARE, GLFW.GLFW_DONT_CARE);
      if (config.fullscreenMode == null) {
         if (config.windowX == -1 && config.windowY == -1) {
            DisplayMode2 mode = WindowConfig.modeOf(WindowConfig.listMonitors()[0]);
            GLFW.glfwSetWindowPos(handle, Math.max(0, (mode.width - config.windowWidth) / 2), Math.max(0, (mode.height - config.windowHeight) / 2));
         } else {
            GLFW.glfwSetWindowPos(handle, config.windowX, config.windowY);
         }
         if (config.maximized) {
            GLFW.glfwMaximizeWindow(handle);
         }
      }
      GLFW.glfwMakeContextCurrent(handle);
      GLFW.glfwSwapInterval(config.vsync ? 1 : 0);
      GL.createCapabilities();
      return handle;
   }

   /**
    * Posts a task to run on the main thread before this window's next frame.
    */
   public final void postTask(Runnable task) {
      synchronized (tasks) {
         tasks.add(task);
      }
   }

   /**
    * Asks for a frame to be drawn.
    */
   public final synchronized void flush() {
      requestRendering = true;
   }

   /**
    * Makes this window's context and its graphics, GL and input the current ones.
    */
   public final void makeCurrent() {
      GameContext2.network = session;
      GameContext2.saveData = session.gl30;
      GameContext2.config = GameContext2.renderer = session.gl30 != null ? session.gl30 : session.gl;
      GameContext2.audio = inputState;
      GLFW.glfwMakeContextCurrent(windowHandle);
   }

   /**
    * One frame: creates the listener the first time, runs the posted tasks, hands on the input
    * and, unless iconified, renders and swaps. Returns whether it rendered.
    */
   public final boolean update() {
      if (!initialized) {
         renderContext.show();
         renderContext.resize(session.getWidth(), session.getHeight());
         initialized = true;
      }
      synchronized (tasks) {
         runningTasks.addAll(tasks);
         tasks.clear();
      }
      for (Runnable task : runningTasks) {
         task.run();
      }
      runningTasks.clear();
      if (closing) {
         return false;
      }
      inputState.update();
      synchronized (this) {
         requestRendering = false;
      }
      session.update();
      renderContext.render();
      GLFW.glfwSwapBuffers(windowHandle);
      inputState.prepareNext();
      return true;
   }

   public final boolean shouldClose() {
      return GLFW.glfwWindowShouldClose(windowHandle);
   }

   public final void dispose() {
      renderContext.pause();
      renderContext.dispose();
      inputState.dispose();
      session.dispose();
      focusCallback.free();
      iconifyCallback.free();
      maximizeCallback.free();
      closeCallback.free();
      refreshCallback.free();
      posCallback.free();
      GLFW.glfwDestroyWindow(windowHandle);
   }
}
