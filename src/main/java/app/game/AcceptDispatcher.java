/*
 * Polls the selector without blocking and passes each ready, still-valid key to handleKey,
 * rethrowing any failure unchecked. It refuses connection registration.
 */
package app.game;

import java.nio.channels.SelectionKey;
import java.util.Iterator;

public final class AcceptDispatcher extends Dispatcher {

	public AcceptDispatcher() {
		super("Accept Dispatcher", null);
	}

	@Override
	public final void dispatch() {
		try {
			// selectNow returns at once, and a result of zero means nothing is ready on this pass.
			if (selector.selectNow() == 0) return;
			Iterator<?> iterator = selector.selectedKeys().iterator();
			while (iterator.hasNext()) {
				SelectionKey key = (SelectionKey) iterator.next();
				// Removing the key from the selected set stops the same readiness from being
				// handled again on the next poll.
				iterator.remove();
				if (!key.isValid()) continue;
				handleKey(key);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void register(BaseChannel connection) {
		throw new UnsupportedOperationException("This method should never be called!");
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
