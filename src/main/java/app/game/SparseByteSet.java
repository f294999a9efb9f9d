/*
 * A set of bytes stored in ByteValueHashMap's open-addressed arrays: values holds the keys, and
 * buffer holds each slot's state, where 1 means occupied. rehash, equals, hashCode, toString and
 * writeExternal walk the slots from the end and use only state-1 slots. writeExternal writes a
 * version byte, header fields and the occupied bytes. readExternal reads the version, lets the
 * superclass read its part, reads the count and header, and inserts that many bytes again.
 */
package app.game;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class SparseByteSet extends ByteValueHashMap {

    public static final long serialVersionUID = 1L;

    public SparseByteSet() {
        super();
    }

    public SparseByteSet(int initialCapacity) {
        super(initialCapacity);
    }


    @Override
    public final void rehash(int newCapacity) {
        // The old arrays are held while fresh ones of newCapacity replace them, so each occupied
        // byte is placed again by insertKey under the new capacity.
        int oldCapacity = values.length;

        byte oldValues[] = this.values;
        byte oldState[] = this.buffer;

        values = new byte[newCapacity];
        buffer = new byte[newCapacity];

        // a state of 1 marks an occupied slot
        for (int i = oldCapacity; i-- > 0;) {
            if(oldState[i] == 1) {
                insertKey(oldValues[i]);
            }
        }

    }


    @Override
    public final boolean equals(final Object obj) {
        if(!(obj instanceof SparseByteSet)) {

            return false;
        }
        final SparseByteSet other = (SparseByteSet)obj;
        if(other.size != this.size) {

            return false;
        }

        // Sizes are compared first, so it is enough to check that each of this set's bytes is
        // contained in other.
        for(int i = buffer.length; i-- > 0;) {
            if(buffer[i] == 1) {
                if(!other.contains(values[i])) {

                    return false;
                }
            }
        }

        return true;
    }


    @Override
    public final int hashCode() {
        // Sums the byte values, so slot order does not matter and equal sets hash alike; for
        // example, {1, -3} gives -2.
        int h = 0;
        for(int i = buffer.length; i-- > 0;) {
            if(buffer[i] == 1) {
                h += values[i];
            }
        }

        return h;
    }


    @Override
    public final String toString() {
        // A comma follows an entry only while its running position k is below size, so there is no
        // trailing comma. Order follows the slots from the end; {3, 7} may print as {7,3}.
        final StringBuilder localStringBuilder = new StringBuilder(2 + size * 2);
        localStringBuilder.append("{");
        int j = 1;
        int i = buffer.length;
        while(i-->0) {
            if(buffer[i] == 1) {
                final int k = j;
                localStringBuilder.append(values[i]);
                j++;
                if(k < size) {
                    localStringBuilder.append(",");
                }
            }
        }

        localStringBuilder.append("}");
        return localStringBuilder.toString();
    }


    public final void writeExternal(ObjectOutput out) {
        try {
            // The leading 1 is the version that readExternal checks before it reads loadFactor and
            // emptyValue.
            out.writeByte(1);

            {
                out.writeByte(0);
                out.writeFloat(loadFactor);
                out.writeFloat(growthFactor);
                out.writeInt(size);
                out.writeFloat(loadFactor);
                out.writeByte(emptyValue);
                for(int i = buffer.length; i-- > 0;) {
                    if(buffer[i] == 1) {
                        out.writeByte(values[i]);
                    }
                }
            }
        } catch(final Throwable e) {
            throw sneakyThrow(e);
        }

    }



    @Override
    public final void readExternal(ObjectInput in) {
        try {
            final byte version = in.readByte();
            super.readExternal(in);

            final int presize = in.readInt(); // occupied

            if(version >= 1) {
                {
                    loadFactor = in.readFloat();
                    // When emptyValue is nonzero, the current values array is filled with it
                    // before allocate runs.
                    final byte b = emptyValue = in.readByte();
                    if(b != 0) {
                        Arrays.fill(values, emptyValue);
                    }
                }
            }
            // Space for presize entries is allocated before the bytes are reinserted. addElement
            // runs only when insertKey returns an index of 0 or more.
            allocate(presize);
            for(int n = presize; n-- > 0;) {
                final int i = insertKey(in.readByte());
                if(i >= 0)  {
                    addElement(wasInserted);
                }
            }

        } catch(final Throwable e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * Inserts from the last element backwards and calls addElement only when insertKey returns 0
     * or more, as readExternal does.
     */
    public final void addBytes(final byte[] arr) {
        for(int i = arr.length; i-- > 0;) {
            if(insertKey(arr[i]) >= 0) {
                addElement(wasInserted);
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
