/*
 * Runs the desktop client: the constructor fills the engine statics (GameContext2 and libGDX's
 * Gdx), creates the window context and binds its GL objects, and loop then drives frames until
 * running is cleared by exit, by the window asking to close, or by an interrupt. Each frame polls
 * GLFW events, runs the tasks posted from any thread, updates the window under the listeners'
 * lock, updates audio and sleeps to hold the frame rate. The task queue and the listener list are
 * the state shared across threads, each guarded by locking the list itself. When the loop ends,
 * the listeners are paused and disposed newest first, then the window, audio and GLFW are
 * released.
 */
package app.game;

import java.util.ArrayList;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationLogger;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL31;
import com.badlogic.gdx.utils.Clipboard;

import org.lwjgl.glfw.GLFW;

/**
 * The app: sets up the engine statics (GameContext2, and libGDX's Gdx for the libGDX classes the
 * client uses), opens the window and runs the main loop until running is cleared. Tasks can be
 * posted to the main thread (postRunnable, under the many names the files call it by), and
 * lifecycle listeners are paused and disposed with the app.
 */
public final class AppHost implements Application, ManagerRef {
   public final WindowConfig config;
   public final FileFactory files = new FileFactory();
   public final HttpRequestSender net;
   public final AudioEngine audio;
   public WindowContext current;
   /**
    * Volatile so that a clear from another thread, through exit or a restart, is seen at the
    * loop's next check.
    */
   public volatile boolean running = true;
   public int logLevel = LOG_INFO;
   public ApplicationLogger applicationLogger = new Lwjgl3ApplicationLogger();
   /**
    * Other threads add here under this list's lock; the loop moves the tasks into
    * executedRunnables and runs them without the lock held, so a task may post further tasks,
    * which then wait for the next frame.
    */
   public final ArrayList<Runnable> runnables = new ArrayList<>();
   public final ArrayList<Runnable> executedRunnables = new ArrayList<>();
   /** The lifecycle listeners; synchronized on while changed. */
   public final ObjectList<ManagerHandle> listeners = new ObjectList<>();
   public final Lwjgl3GL31 gdxGl = new Lwjgl3GL31();
   public GdxGraphics gdxGraphics;

   public AppHost(RenderContext2 listener, WindowConfig config, ContextHolder windowListener) {
      // The config is copied before use, so later changes to the caller's object do not reach the
      // app; the parameter is reassigned so the rest of the constructor reads the copy.
      this.config = config = WindowConfig.copyOf(config);
      // The statics are set before anything else is built, so the objects made below can already
      // reach GameContext2 and Gdx.
      GameContext2.loader = this;
      Gdx.app = this;
      // WindowConfig.fullscreen is the disable-audio switch.
      GameContext2.input = audio = new AudioEngine(config.fullscreen, config.cellSize, config.atlasSize, config.zoomLevel);
      GameContext2.fileSystem = files;
      Gdx.files = new Lwjgl3Files();
      GameContext2.timer = net = new HttpRequestSender(config);
      // GLFW has to be initialized before WindowContext creates its window.
      GlfwSetup.ensureInitialized();
      current = new WindowContext(listener, config, windowListener);
      // The GL 3 slot is filled only when the window's session has a gl30 context; otherwise the
      // same Lwjgl3GL31 object serves only as GL 2.0.
      gdxGraphics = new GdxGraphics(current.session, gdxGl, current.session.gl30 != null ? gdxGl : null);
      makeCurrent(current);
   }

   public final void makeCurrent(WindowContext window) {
      // The window's context is made current on this thread first, then the Gdx GL fields are
      // pointed at it; loop calls this every frame, so Gdx stays bound to the current window.
      window.makeCurrent();
      Gdx.gl = Gdx.gl20 = gdxGl;
      Gdx.gl30 = window.session.gl30 != null ? gdxGl : null;
      Gdx.graphics = gdxGraphics;
   }

   /**
    * The main loop. The target frame rate is WindowConfig.selectedIndex (0: no limit), or
    * WindowConfig.refreshRate while the window is iconified.
    */
   public final void loop() {
      try {
         while (running) {
            GLFW.glfwPollEvents();
            synchronized (runnables) {
               executedRunnables.addAll(runnables);
               runnables.clear();
            }
            for (Runnable runnable : executedRunnables) {
               runnable.run();
            }
            executedRunnables.clear();
            // Timing starts after the posted tasks have run, so only the update and audio time
            // counts against the frame budget.
            long start = System.nanoTime();
            makeCurrent(current);
            boolean rendered;
            synchronized (listeners) {
               // Held under the listeners' lock, so register and removeLifecycleListener called
               // from other threads wait until the frame is done.
               rendered = current.update();
            }
            if (current.shouldClose()) {
               running = false;
            }
            audio.update();
            // A frame that update reports as rendered uses selectedIndex as its rate, otherwise
            // refreshRate; a rate of 0 skips the sleep entirely.
            int fps = rendered ? config.selectedIndex : config.refreshRate;
            if (fps > 0) {
               // At 60 fps the budget is 1000000000 / 60 = 16666666 ns; if the frame took 10000000
               // ns, wait is 6666666 ns and the sleep is 6 ms plus 666666 ns. A frame over budget
               // gives wait <= 0 and no sleep.
               long wait = 1000000000L / fps - (System.nanoTime() - start);
               if (wait > 0) {
                  Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
               }
            }
         }
      } catch (InterruptedException e) {
         // The interrupt flag is set again so the thread's callers can still see it; the finally
         // block tears down as it does after a normal exit.
         Thread.currentThread().interrupt();
      } finally {
         synchronized (listeners) {
            // Released in reverse order of registration, each paused before it is disposed.
            for (int i = listeners.size - 1; i >= 0; i--) {
               ManagerHandle listener = listeners.get(i);
               listener.pause();
               listener.dispose();
            }
            listeners.clear();
         }
         // The window goes after the listeners and before audio; GLFW is terminated last.
         current.dispose();
         current = null;
         audio.dispose();
         GlfwSetup.terminate();
      }
   }

   @Override
   public final void postRunnable(Runnable runnable) {
      synchronized (runnables) {
         runnables.add(runnable);
      }
   }

   /**
    * Each of these names only queues the task as postRunnable does; update, unregister and load
    * here neither update, unregister nor load anything themselves.
    */
   public final void post(Runnable runnable) { postRunnable(runnable); }
   public final void submit(Runnable runnable) { postRunnable(runnable); }
   public final void execute(Runnable runnable) { postRunnable(runnable); }
   public final void enqueue(Runnable runnable) { postRunnable(runnable); }
   public final void runLater(Runnable runnable) { postRunnable(runnable); }
   public final void schedule(Runnable runnable) { postRunnable(runnable); }
   public final void load(Runnable runnable) { postRunnable(runnable); }
   public final void dispatch(Runnable runnable) { postRunnable(runnable); }
   public final void runOnLoad(Runnable runnable) { postRunnable(runnable); }
   public final void update(Runnable runnable) { postRunnable(runnable); }
   public final void unregister(Runnable runnable) { postRunnable(runnable); }

   /**
    * Listeners added here are paused and then disposed when loop ends.
    */
   public final void register(ManagerHandle listener) {
      synchronized (listeners) {
         listeners.add(listener);
      }
   }

   @Override
   public final void exit() {
      // Only clears the flag; the current frame finishes, and teardown happens in loop's finally
      // block.
      running = false;
   }

   /** A libGDX lifecycle listener as one of the app's. */
   public static final class GdxLifecycle implements ManagerHandle {
      public final LifecycleListener listener;

      public GdxLifecycle(LifecycleListener listener) {
         this.listener = listener;
      }

      public final void pause() { listener.pause(); }
      public final void resume() { listener.resume(); }
      public final void dispose() { listener.dispose(); }
   }

   @Override
   public final void addLifecycleListener(LifecycleListener listener) {
      register(new GdxLifecycle(listener));
   }

   @Override
   public final void removeLifecycleListener(LifecycleListener listener) {
      synchronized (listeners) {
         // Only the first wrapper whose listener is this very object (compared by identity, not
         // equals) is removed, so a listener added twice needs two calls.
         for (int i = 0; i < listeners.size; i++) {
            ManagerHandle handle = listeners.get(i);
            if (handle instanceof GdxLifecycle && ((GdxLifecycle) handle).listener == listener) {
               listeners.removeValue(handle, true);
               return;
            }
         }
      }
   }

   @Override
   public final void log(String tag, String message) {
      // With libGDX's order of levels (none, error, info, debug), a message passes when logLevel
      // is at least its level; the default LOG_INFO lets info and error messages through and drops
      // debug ones.
      if (logLevel >= LOG_INFO) applicationLogger.log(tag, message);
   }

   @Override
   public final void log(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_INFO) applicationLogger.log(tag, message, exception);
   }

   @Override
   public final void error(String tag, String message) {
      if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message);
   }

   @Override
   public final void error(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_ERROR) applicationLogger.error(tag, message, exception);
   }

   @Override
   public final void debug(String tag, String message) {
      if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message);
   }

   @Override
   public final void debug(String tag, String message, Throwable exception) {
      if (logLevel >= LOG_DEBUG) applicationLogger.debug(tag, message, exception);
   }

   public final void logInfo(String tag, String message) { log(tag, message); }
   /**
    * logMessage goes to the error channel, so it still passes at LOG_ERROR when info messages are
    * dropped.
    */
   public final void logMessage(String tag, String message) { error(tag, message); }

   @Override
   public final void setLogLevel(int logLevel) {
      this.logLevel = logLevel;
   }

   @Override
   public final int getLogLevel() {
      return logLevel;
   }

   @Override
   public final void setApplicationLogger(ApplicationLogger applicationLogger) {
      this.applicationLogger = applicationLogger;
   }

   @Override
   public final ApplicationLogger getApplicationLogger() {
      return applicationLogger;
   }

   @Override
   public final ApplicationType getType() {
      return ApplicationType.Desktop;
   }

   @Override
   public final int getVersion() {
      return 0;
   }

   @Override
   public final long getJavaHeap() {
      // Heap in use: memory the JVM has taken minus the part of it that is free.
      return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
   }

   @Override
   public final long getNativeHeap() {
      // No separate native figure is kept; the Java heap value is reported again.
      return getJavaHeap();
   }

   @Override
   public final Files getFiles() {
      return Gdx.files;
   }

   // The client's graphics, input, audio and net are its own (GameContext2), not libGDX's.
   @Override
   public final ApplicationListener getApplicationListener() {
      throw new UnsupportedOperationException("The app listener is not a libGDX ApplicationListener");
   }

   @Override
   public final Graphics getGraphics() {
      throw new UnsupportedOperationException("Use GameContext2.network");
   }

   @Override
   public final Audio getAudio() {
      throw new UnsupportedOperationException("Use GameContext2.input");
   }

   @Override
   public final Input getInput() {
      throw new UnsupportedOperationException("Use GameContext2.audio");
   }

   @Override
   public final Net getNet() {
      throw new UnsupportedOperationException("Use GameContext2.timer");
   }

   @Override
   public final Preferences getPreferences(String name) {
      throw new UnsupportedOperationException("Settings are in KeyBindings");
   }

   @Override
   public final Clipboard getClipboard() {
      throw new UnsupportedOperationException("See ClipboardUtil");
   }
}
