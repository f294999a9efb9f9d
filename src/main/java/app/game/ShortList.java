/*
 * Growable list of shorts with a tag value and Externalizable support. add grows the backing array
 * as needed. equals and hashCode look only at the first size elements. The stream form writes the
 * whole backing array, so reading it back restores the capacity as well.
 */
package app.game;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortList implements Externalizable {
	public static final long serialVersionUID = 1L;
	public short[] data;
    public int size;
    public short tag;

    public ShortList() {
        this(10, 0);
    }

    public ShortList(int size) {
        this(size, 0);
    }

    /**
     * Only the first argument sets the starting capacity; the list starts empty with tag 0.
     */
    public ShortList(int size, int size2) {
        data = new short[size];
        this.size = 0;
        this.tag = 0;
    }

    public final boolean add(short value) {
        if (this.size + 1 > this.data.length) {
            // Capacity doubles, with a minimum of one free slot: 10 becomes 20, and a length-0
            // array becomes length 1.
            short[] shorts = new short[Math.max(this.data.length << 1, this.size + 1)];
            System.arraycopy(this.data, 0, shorts, 0, this.data.length);
            this.data = shorts;
        }

        this.data[this.size++] = value;
        return true;
    }

    public final short get(int index) {
        return this.data[index];
    }

    public final short[] toArray() {
        short[] shorts = new short[size];
        int size = shorts.length;
        if (size != 0) {
            if (size <= 0) throw new ArrayIndexOutOfBoundsException(0);
            System.arraycopy(this.data, 0, shorts, 0, size);
        }

        return shorts;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ShortList) {
            ShortList shorts = (ShortList) o;
            if (this.size != shorts.size) return false;
            int size = this.size;
            // Compares from the last element downward. The index is decremented before both reads,
            // so each pair uses the same index, and reaching 0 means every element matched.
            do {
                if (size <= 0) return true;
            } while (this.data[--size] == shorts.data[size]);

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int num = 0;
        // Sums the elements into an int, so {1, 2} and {2, 1} get the same hash.
        for (int i = size; i > 0; num += data[--i]);
        return num;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Elements 1, 2 and 3 print as {1, 2, 3}, and an empty list prints as {}.
        for (int size = this.size - 1, i = 0; i < size; i++) sb.append(this.data[i]).append(", ");
        if (this.size > 0) sb.append(this.data[this.size - 1]);
        sb.append("}");
        return sb.toString();
    }

    @Override
	public final void writeExternal(ObjectOutput objOut) {
        // The layout is a zero byte, then size, tag and capacity, then every slot of the backing
        // array. readExternal reads the same order back.
        byte b = 0;
        try {
			objOut.writeByte(b);
			objOut.writeInt(size);
	        objOut.writeShort(tag);
	        objOut.writeInt(data.length);
	
	        for (short data : data)
				objOut.writeShort(data);
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }

    @Override
	public final void readExternal(ObjectInput objOut) {
        try {
			objOut.readByte();
	        size = objOut.readInt();
	        tag = objOut.readShort();
	        data = new short[objOut.readInt()];
	
	        for (int i = 0, len = data.length; i < len; i++)
				data[i] = objOut.readShort();
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable>T rethrow(Throwable e) throws T {
		throw (T)e;
	}
}
