package app.game;

public final class EntityIndex {
	public final ByteObjectTable byId = new ByteObjectTable();
	public final ByteObjectTable byName = new ByteObjectTable();
	
	/**
	 * Fills only byId, keyed by entry.type. byName is left untouched.
	 */
	public static void register(EntityIndex index, PayloadEntry entry) {
		index.byId.put(entry.type, entry);
	}
}
