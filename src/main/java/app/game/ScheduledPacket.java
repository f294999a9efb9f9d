package app.game;

import java.nio.ByteBuffer;

public abstract class ScheduledPacket extends ObjectReader implements Cloneable {

	public static final Logger2 LOG = LoggerFactory.getLogger(ScheduledPacket.class);
	
	public ScheduledPacket(ByteBuffer buffer, ClientSession session, int delay) {
		super(buffer, delay);
		this.attach(session);
	}
	
	// Logs a warning and swallows any exception thrown while executing
	@Override
	public final void run() {
		// Catching Throwable keeps a failing packet from ending the running thread; the packet's
		// toString is the log message.
		try {
			this.apply();
		} catch (Throwable e) {
			LOG.warn(toString(), e);
		}
		
	}

	// Empty hook for subclasses
	public void onExpire() {
	}
}
