/*
 * Makes pool threads in one shared ThreadGroup named "ThreadPool". Threads are named
 * "ThreadPool-1", "ThreadPool-2" and so on, with priority 5. The AtomicInteger keeps numbers
 * unique across concurrent calls. prefix and priority are read on each call, but the group keeps
 * its original name.
 */
package app.game;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
	public AtomicInteger counter;
	public ThreadGroup group;
	public int priority;
	public String prefix;

	public NamedThreadFactory()
	{
		counter = new AtomicInteger(1);
		priority = 5;
		prefix = "ThreadPool";
		group = new ThreadGroup(prefix);
	}
	
	@Override
	public final Thread newThread(Runnable pRunnable)
	{
		Thread thread = new Thread(group, pRunnable);
		thread.setName(prefix + "-" + counter.getAndIncrement());
		thread.setPriority(priority);
		return thread;
	}
}
