/*
 * Pairs a long timestamp with a value, printed as timestamp=value.
 */
package app.game;

public final class TimedValue {
	
	public long timestamp;

	public Object value;
	
	@Override
	public final String toString() {
		return timestamp + "=" + value;
	}

}
