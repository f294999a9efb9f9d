/*
 * Maps integer keys to references to palettes, with every reference registered on one shared
 * queue. Subclasses choose the reference type and decide how stale entries are removed.
 */
package app.game;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public abstract class ReferenceCache
{
	public final HashMap cacheMap;
	public final ReferenceQueue staleRefQueue;

	public ReferenceCache()
	{
		cacheMap = new HashMap();
		staleRefQueue = new ReferenceQueue();
	}

	public abstract void expungeStaleEntries();

	public abstract Reference createReference(Integer key, ColorPalette palette, ReferenceQueue queue);

	public final void put(Integer key, ColorPalette palette)
	{
		// Stale entries are expunged before the duplicate check.
		expungeStaleEntries();
		if (!cacheMap.containsKey(key)) {
			Reference reference = createReference(key, palette, staleRefQueue);
			cacheMap.put(key, reference);
		}
		else {
			// A key that is already present is rejected, never replaced.
			throw new IllegalArgumentException("Key: " + key + " already exists in map");
		}

	}


}
