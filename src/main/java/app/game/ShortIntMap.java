/*
 * Open-addressing storage inherited from AbstractShortKeyMap holds keys and the occupancy bytes;
 * this class adds a parallel values array that allocate and rehash keep the same length as keys.
 * Lookups go through findKey, whose negative result means absent, and inserts through insertKey,
 * whose negative result marks a key already present. equals, hashCode, toString and writeExternal
 * all walk only slots whose occupancy byte is 1, and readExternal rebuilds the map through
 * putValue.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Map from short keys to int values. A slot is occupied when buffer[slot] == 1, and version serves
 * as the value for missing keys.
 */
public final class ShortIntMap extends AbstractShortKeyMap
{
    /**
     * Transient because writeExternal writes the entries itself; readExternal recreates it through
     * allocate.
     */
    public transient int[] values;

    
    public static final long serialVersionUID = 1L;

    @Override
    public final int allocate(int capacity) 
    {
        // The base class may adjust the capacity, so values is sized from the returned value to
        // stay parallel with keys.
        capacity = super.allocate(capacity);
        values = new int[capacity];
        return capacity;
    }
    
    @Override
    public final void rehash(int newCap) 
    {
        // The old arrays are kept so every occupied entry can be reinserted at its new hashed
        // position in the fresh arrays.
        short[] oldKeys = keys;
        int oldCap = keys.length;
        int[] oldValues = values;
        byte[] oldFree = buffer;
                
        keys = new short[newCap];
        values = new int[newCap];
        buffer = new byte[newCap];

        for (int i=oldCap; i-->0;)
        {
            if (oldFree[i] == 1)
            {
                // The value follows its key to whatever slot insertKey picks in the resized table.
                int newSlot = insertKey(oldKeys[i]);
                values[newSlot] = oldValues[i];
            }
        }
    }

    public final boolean contains(short k) { return containsKey(k); }

    public final int get(short k) { return getValueOrDefault(k); }

    public final int getValueOrDefault(short k) 
    {
        int i = findKey(k);
        // A missing key yields version, so a stored value equal to version is indistinguishable
        // here; containsKey tells them apart.
        return (i < 0) ? version : values[i];
    }
    
    @Override
    public final void markUsed(int slot)
    {
        // A slot claimed for use starts out holding the default before the base class marks it.
        values[slot] = version;
        super.markUsed(slot);
    }

    public final boolean containsKey(short k) 
    {
        return findKey(k) >= 0;
    }


    @Override
    public final boolean equals(Object other) 
    {
        if (!(other instanceof ShortIntMap)) return false;
        ShortIntMap map = (ShortIntMap)other;
        if (map.size != size)  return false;

        int[] os = values;
        byte[] occ = buffer;
        int def = version;
        int mde = map.version;
        
        for (int i = os.length; i-->0;) 
        {
            if (occ[i] != 1) continue;
            // The key is widened to int here and narrowed back to short for the lookups below.
            int val = os[i], k = keys[i];
            int v1 = map.getValueOrDefault((short) k);
            // The key must be present in the other map with the same value. For example, key 5
            // holding def here and missing there does not match.
            if  (val != v1 || !map.containsKey((short) k)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() 
    {
        int ret = 0;
 
        byte[] occ = buffer;

        for (int i = values.length; i-->0;)
        {
            // Sum of key XOR value over occupied slots, which does not depend on slot layout;
            // entries {1=3, 2=2} give (1^3)+(2^2) = 2+0 = 2.
            if (occ[i] == 1) ret += (keys[i] ^ values[i]);
        }
        return ret;
    }

    @Override
    public final String toString() 
    {
        StringBuilder buf = new StringBuilder();
        boolean first = true;
        buf.append('{');
 
        byte[] occ = buffer;
        short[] ks = keys;
        int[] os = values;

        // Entries print in reverse slot order, so the text order follows the table layout, not
        // insertion order.
        for (int i = ks.length; i-->0;) 
        {
            if (occ[i] != 1) continue;
            int k = ks[i], v = os[i];
            if (first) first = false;
            else buf.append(", ");
                
            buf.append(k);
            buf.append('=');
            buf.append(v);
        }
        buf.append('}');
        return buf.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput out) 
    {       
        try
        {
            // Format: a zero byte, the base class data, the entry count, then each occupied entry
            // as a short key followed by an int value.
            out.writeByte(0);
            super.writeExternal(out);
            out.writeInt(size);
            for (int i=buffer.length; i-->0;)
            {
                if  (buffer[i] == 1)
                {
                    short k = keys[i];
                    int v = values[i];
                    out.writeShort(k);
                    out.writeInt(v);
                }
            }
        }
        catch (Throwable exc) { throw rethrow(exc); }
    }


    @Override
    public final void readExternal(ObjectInput in) 
    {
        try
        {
            // Reads back the leading byte without using it, mirroring writeExternal.
            in.readByte();
            super.readExternal(in);
            int sz = in.readInt();
            // Sizing for the known count before reinsertion lets the loop add entries without
            // resizing.
            allocate(sz);
            while (sz --> 0)
            {
                short k = in.readShort();
                int v = in.readInt();
                putValue(v, k);
            }
        }
        catch (Throwable exc) { throw rethrow(exc); }
    }


    public final void putValue(int v, short k) 
    {
        // insertKey gives the slot for a new key, or -(slot)-1 for a key already present; -4 means
        // the key sits at slot 3, which is overwritten without counting a new element.
        int slot = insertKey(k), newSlot = 1;
        if (slot < 0)
        {
            slot = (-slot - 1);
            int old = values[slot];
            newSlot = 0;
        }
        values[slot] = v;
        if (newSlot != 0) addElement(newlyAdded);
    }

    public ShortIntMap() { }
    public ShortIntMap(int capacity)
    {
        super(capacity);
    }

    /**
     * Throws any Throwable as unchecked through a generic cast, so checked stream exceptions
     * escape methods that declare none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable i) throws T { throw (T) i; } 
}
