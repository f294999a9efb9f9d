/*
 * Pairs a connection id with a Cache2 queue that each instance creates for itself.
 */
package app.game;

public final class ConnectionState {
	public final Cache2
	queue = new Cache2();
	public int connectionId;

	public ConnectionState(final int connectionId)
	{
		this.connectionId = connectionId;
	}
}
