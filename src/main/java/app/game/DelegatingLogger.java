package app.game;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Implementation of {@link app.game.Logger2} which delegates all logging calls
 * to an underlying logger once one is set, and otherwise to a no-op or a
 * queueing logger.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DelegatingLogger implements Logger2 {
	public Method logMethod;
	public Queue queue;
	public final String name;
	public QueueLogger fallbackLogger;
	// Boolean rather than boolean, so that null means the lookup has not been done yet.
	public Boolean logMethodChecked;
	// Volatile, and read once into a local in resolveLogger, so a concurrent set cannot change it
	// between the null check and the return.
	public volatile Logger2 delegate;
	public final boolean silent;

	public DelegatingLogger(String name, LinkedBlockingQueue queue, boolean silent) {
		this.name = name;
		this.queue = queue;
		this.silent = silent;
	}

	public String getName() {
		return this.name;
	}

	public boolean isDebugEnabled() {
		return resolveLogger().isDebugEnabled();
	}

	public void info(String msg) {
		resolveLogger().info(msg);
	}

	public void info(String msg, Object arg) {
		Logger2 logger = resolveLogger();
		// The arg is logged through the resolved logger.
		logger.info(msg, arg);
	}

	public void info(String msg, Throwable throwable) {
		Logger2 logger = resolveLogger();
		logger.info(msg, throwable);
	}

	public void warn(String msg) {
		resolveLogger().warn(msg);
	}

	public void warn(String msg, Throwable t) {
		resolveLogger().warn(msg, t);
	}

	public void error(String msg) {
		resolveLogger().error(msg);
	}

	public void error(String msg, Throwable t) {
		resolveLogger().error(msg, t);

	}

	public void error(Persistable marker, String msg, Throwable t) {
		resolveLogger().error(marker, msg, t);

	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (obj == null)
			return false;
		else if (getClass() != obj.getClass())
			return false;

		final DelegatingLogger other = (DelegatingLogger) obj;
		return name.equals(other.name);
	}

	/**
	 * Make it easier to put <code>DelegatingLogger</code>s in collections.
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return name.hashCode();
	}

	/**
	 * Returns the delegate if one is set; otherwise the no-op logger when silent,
	 * or a logger that queues the events.
	 */
	public Logger2 resolveLogger() {
		Logger2 result = delegate;
		if (result != null)
			return result;
		if (silent)
			return NopLogger.INSTANCE;
		// Created lazily on first use, only while there is no delegate and the logger is not
		// silent. Its events go to the shared queue.
		if (fallbackLogger == null)
			fallbackLogger = new QueueLogger(this, queue);
		return fallbackLogger;
	}

	// Looks up once whether the delegate has a log(Marker7) method.
	public boolean checkLogMethod() {
		// The cached answer is returned, so the reflective lookup runs at most once.
		if (logMethodChecked != null)
			return logMethodChecked;

		try {
			// Requires delegate to be set; a null delegate throws NullPointerException here.
			logMethod = delegate.getClass().getMethod("log", Marker7.class);
			logMethodChecked = Boolean.TRUE;
		} catch (NoSuchMethodException e) {
			logMethodChecked = Boolean.FALSE;
		}
		return logMethodChecked;
	}

}
