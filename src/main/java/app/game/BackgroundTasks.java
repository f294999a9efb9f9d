package app.game;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread that runs the client's background work, such as PostLoadTask.
 */
public final class BackgroundTasks {
   public static final BackgroundTasks instance = new BackgroundTasks();

   public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
      Thread thread = new Thread(task, "Background");
      thread.setDaemon(true);
      return thread;
   });
}
