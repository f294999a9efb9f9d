/*
 * Map-like interface keyed by short: size, lookup, insertion, values, array export and an
 * all-entries filter check.
 */
package app.game;

public interface KeyValueStore
{
	public int size();
	public boolean containsKey(short key);
	public Object get(short key);
	public Object put(short key, Object value);
	public java.util.Collection values();
	public Object[] toArray(Object[] target);
	public boolean allEntriesMatch(ShortEntryFilter filter);
}
