package app.game;

import java.util.Iterator;
import java.util.Map;

/** Entry view of a ValueMap: each element is a HashEntry on one slot. */
public final class ObjectCache extends MapCollection {

    public final ValueMap map;

    public ObjectCache(ValueMap map) {
        super(map, 0);
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new ItemProvider(this, this.map);
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.slotOf(value) >= 0;
    }

    @Override
    public final boolean removeValue(Object value) {
        int index = this.slotOf(value);
        if (index < 0) {
            return false;
        }
        this.map.removeAt(index);
        return true;
    }

    /** The slot holding the entry's key with an equal value, or -1. */
    private int slotOf(Object value) {
        if (!(value instanceof Map.Entry)) {
            return -1;
        }
        Map.Entry entry = (Map.Entry) value;
        int index = this.map.indexOfKey(entry.getKey());
        return index >= 0 && HashBase.equalValues(this.map.values[index], entry.getValue()) ? index : -1;
    }
}
