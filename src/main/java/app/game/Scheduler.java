package app.game;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The timer of a game login's follow-up task (RewardPacket's KeepAliveTask, 45 to 49 s on), on a thread of its own: the
 * task holds that thread for good, and none of Core's pool, which runs the logins' steps.
 */
public final class Scheduler {

    public static final Scheduler instance = new Scheduler();

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Scheduler");
        // The app ends by System.exit (DesktopLauncher); a daemon thread keeps no other run of the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    /** Runs the task once, delay milliseconds on. */
    public ScheduledFuture<?> schedule(Runnable task, long delay) {
        return this.timer.schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}
