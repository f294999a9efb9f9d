package app.game;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The thread that serves the cartridge sound players (started with the sound manager, or with the
 * first player): it runs the work handed to it in order, first of all the mixer (SoundMixer), which
 * hands itself back after each block. nativeAvailable turns off when a player cannot be made.
 */
public abstract class NativeSupport {
   public static final Logger2 logger = LoggerFactory.getLogger(NativeSupport.class);
   public static volatile boolean nativeAvailable = true;
   public static Thread loaderThread;
   public static final LinkedBlockingQueue<Runnable> work = new LinkedBlockingQueue<>();

   public static synchronized void init() {
      if (loaderThread != null) {
         return;
      }
      loaderThread = new Thread(() -> {
         while (true) {
            try {
               work.take().run();
            } catch (InterruptedException e) {
               return;
            } catch (Throwable t) {
               logger.error("Native sound work failed", t);
            }
         }
      }, "NativeSound");
      loaderThread.setDaemon(true);
      loaderThread.start();
      if (Game2.soundPlayer != null) {
         work.add(new SoundMixer(Game2.soundPlayer));
      }
   }
}
