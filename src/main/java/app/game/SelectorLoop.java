/*
 * Runs one selector pass per dispatch call. It waits up to the timeout, activates every channel
 * queued by register, then handles each selected key according to its ready operations. The
 * pending list is locked by both register and dispatch, so channels can be queued from other
 * threads.
 */
package app.game;

import java.nio.channels.SelectionKey;
import java.util.ArrayList;
import java.util.Iterator;

public final class SelectorLoop extends Dispatcher
	{
	public static final Logger2 log = LoggerFactory.getLogger(SelectorLoop.class);

	public final ArrayList pending = new ArrayList();

	public SelectorLoop(String id, Marker8 marker)
		{
		super(id, marker);
		}

	@Override public final void dispatch()
		{
		try
			{
			int count = this.selector.select(this.timeout);

			final ArrayList list = this.pending;
			synchronized (list)
				{
				// Queued channels are activated after select returns, so a channel queued during
				// the wait is handled on this pass.
				for (BaseChannel state : (ArrayList<BaseChannel>) this.pending)
					{
					this.activate(state);
					}
				this.pending.clear();
				}

			if (count != 0)
				{
				final Iterator i = this.selector.selectedKeys().iterator();
				while (i.hasNext())
					{
					final SelectionKey key = (SelectionKey) i.next();
					// Removing the key from the selected set stops it being seen again on the next
					// pass.
					i.remove();

					if (!key.isValid())
						{
						// An invalid key hands its attached channel back to activate instead of
						// being handled.
						if (key.attachment() != null) this.activate((BaseChannel) key.attachment());
						continue;
						}

					// Matches exact combinations of the standard SelectionKey bits: 1 is read, 4
					// is write, 16 is accept, 5 is read plus write and 17 is read plus accept. Any
					// other mix, such as one with connect, is only logged.
					switch (key.readyOps())
						{
						case 1:
							this.handleReadable(key);
							break;

						case 17:
							Dispatcher.handleAccept(key);
							// The follow-up handler runs only if the first one left the key valid.
							if (key.isValid()) this.handleReadable(key);
							break;

						case 5:
							this.handleReadable(key);
							if (key.isValid()) this.handleWritable(key);
							break;

						case 4:
							this.handleWritable(key);
							break;

						case 16:
							Dispatcher.handleAccept(key);
							break;
						
						default:
							log.info(new StringBuilder("Unsupported readyOps ").append(key.readyOps()).toString());
						}
					}
				}
			} catch (
		Throwable e)
			{
			// Rethrows the original throwable unchanged, checked or not.
			throw rethrow(e);
			}
		}

	@Override public final void register(BaseChannel c)
		{
		final ArrayList list = this.pending;
		synchronized (list)
			{
			this.pending.add(c);
			}
		}

	// rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
		throw (T) thrown;
		}
	}
