/*
 * Map.Entry for one ValueMap slot. It caches the key and value, writes value changes through to
 * map.values at its index, and compares and hashes like a standard Map.Entry.
 */
package app.game;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * Entry view on one slot of an ValueMap; the slot index is fixed at creation.
 */
public final class HashEntry
    implements Map.Entry
{

    public Object key;
    public Object value;
    public final int index;
    public final ValueMap map;

    public HashEntry(ValueMap owner, Object obj, Object obj1, int i)
    {
        map = owner;
        key = obj;
        value = obj1;
        index = i;
    }

    public final Object getKey()
    {
        return key;
    }

    public final Object getValue()
    {
        return value;
    }

    public final Object setValue(Object obj)
    {
        // The cached value must still be the very object in the slot; if the map replaced that
        // slot since this entry was made, setValue throws instead of overwriting.
        if(map.values[index] != value)
        {
            throw new ConcurrentModificationException();
        } else
        {
            // The map is written first, then the cache is updated and the previous value returned.
            map.values[index] = obj;
            Object obj1 = value;
            value = obj;
            return obj1;
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj instanceof Map.Entry)
        {
            Map.Entry entry = (Map.Entry)obj;
            Object obj1 = key;
            Object obj3 = entry.getKey();
            // Both key and value must match under HashBase.equalValues; any Map.Entry
            // implementation with a matching pair counts as equal.
            if(HashBase.equalValues(obj1, obj3))
            {
                Object obj2 = value;
                Object obj4 = entry.getValue();
                if(HashBase.equalValues(obj2, obj4))
                    return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int i;
        int j;
        if(key == null)
            i = 0;
        else
            i = key.hashCode();
        if(value == null)
            j = 0;
        else
            j = value.hashCode();
        // Key hash XOR value hash, with null counted as 0: key hash 5 and value hash 3 give 6, and
        // equal hashes cancel to 0.
        return i ^ j;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append(key).append("=").append(value).toString();
    }
}
