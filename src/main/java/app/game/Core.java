/*
 * Holds one shared instance whose executor runs tasks after a delay given in milliseconds.
 */
package app.game;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Core implements Marker8 {

	public static final Logger2 LOG = LoggerFactory.getLogger(Core.class);
	public static Core INSTANCE = new Core();
	public ReportingExecutor executor = new ReportingExecutor(new NamedThreadFactory());

	public static Core getInstance() {
		return INSTANCE;
	}
	
	/**
	 * A negative delay is raised to zero; if the executor rejects the task, null is returned
	 * instead of a future, so callers must check for it.
	 */
	public final ScheduledFuture scheduleDelayed (Runnable task, long delay) {
		if (delay < 0) {
			delay = 0;
		}

		try {
			return executor.schedule(task, delay, TimeUnit.MILLISECONDS);
		} catch (RejectedExecutionException ex) {
			return null;
		}
	}
}
