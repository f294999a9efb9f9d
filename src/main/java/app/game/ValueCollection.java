package app.game;

import java.util.Iterator;

// Value view of a ValueMap; removal matches a value by identity or by equality
public final class ValueCollection extends MapCollection {

    public final ValueMap map;

    public ValueCollection(ValueMap map) {
        super(map, 0);
        this.map = map;
	}

	@Override
	public final Iterator iterator() {
        return new ArrayValueProvider(this, this.map);
	}

    // Delegates to the underlying map's value lookup
    @Override
	public final boolean containsValue(Object value) {
        return this.map.containsValue(value);
	}
	
	// Scans from the end for a used slot holding the same object, or a slot whose value equals it, and removes it
	@Override
	public final boolean removeValue(Object target) {
		final ValueMap map = this.map;
		final Object[] values = map.values;
		final Object[] keys = map.keys;
		// Scans from the last slot down, so the highest-index match is removed; returns false once
		// slot 0 is passed.
		int index = values.length;

		while (true) {
			if (index-- <= 0) {
				return false;
			}
			final Object key = keys[index];
			if (key != HashBase.FREE && key != HashBase.REMOVED && target == values[index]) {
				break;
			}
			final Object value = values[index];
			if (value == null) {
				continue;
			}
			// Null values are skipped here, so a null target matches only through the identity
			// test.
			if (HashBase.equalValues(value, target)) {
				break;
			}
		}

		// Removes just one slot even if the value occurs under several keys.
		this.map.removeAt(index);
		return true;
	}
}
