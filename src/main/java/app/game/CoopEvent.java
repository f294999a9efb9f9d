/*
 * Defines two co-op events, each with a byte id and a text key; a static map looks an event up by
 * id, and toString shows localized text when the catalog has the key.
 */
package app.game;

public enum CoopEvent {

	COOP_CNY ((byte) 0, 16805024),
	COOP_XMAS ((byte) 1, 16804011)
	;

	public static final ByteObjectMap BY_ID;
	
	static {
		CoopEvent[] events;
		BY_ID = new ByteObjectMap();
		for (CoopEvent event : events = values()) {
			CoopEvent.BY_ID.put(event.id, event);
		}
	}
	
	public final byte id;
	public final int textKey;

	private CoopEvent (byte id, int textKey) {
		this.id = id;
		this.textKey = textKey;
	}

	@Override public final String toString () {
		if (Strings2.catalog.hasKey(this.textKey)) {
			return Strings2.getString(this.textKey);
		} else {
			return super.toString();
		}
	}

}
