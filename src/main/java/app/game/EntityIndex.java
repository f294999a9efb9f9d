/*
 * Keeps two byte-keyed maps of payload entries. register files an entry under its type in byId
 * only and leaves byName untouched.
 */
package app.game;

public final class EntityIndex {
	public final ByteObjectMap byId = new ByteObjectMap();
	public final ByteObjectMap byName = new ByteObjectMap();
	
	public static void register(EntityIndex index, PayloadEntry entry) {
		index.byId.put(entry.type, entry);
	}
}
