package app.game;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Growable byte list; only the first size entries of buffer hold values.
 */
public final class ByteList implements Externalizable {

	public static final long serialVersionUID = 1L;

	public byte[] buffer;

	public int size;

	public byte flags;

	public ByteList() {
		this(10, 0);
	}

	public ByteList(int size) {
		this(4, 0);
	}

	public ByteList(int initialCapacity, int flags) {
		buffer = new byte[initialCapacity];

		size = 0;
		this.flags = 0;
	}

	public final byte[] toByteArray() {
		// The copy is trimmed to size, so spare capacity never appears in the result.
		byte[] result = new byte[size];
		System.arraycopy(buffer, 0, result, 0, size);
		return result;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}

		if (o instanceof ByteList) {
			// check for equality of size
			ByteList other = (ByteList) o;
			if (other.size != size) {
				return false;
			}

			// Only the first size bytes are compared, back to front; spare capacity is ignored.
			for (int i = size; i-- > 0;) {
				if (buffer[i] != other.buffer[i]) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	@Override
	public final int hashCode() {
		// we define the hashCode of the collection to be the
		// sum of all the elements
		int result = 0;
		for (int i = size; i-- > 0;) {
			// Bytes are signed, so {1, -1} hashes to 0, and the same bytes in any order give the
			// same hash.
			result += buffer[i];
		}
		return result;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append('{');
		for (int i = 0, n = size - 1; i < n; i++) {
			sb.append(buffer[i]).append(", ");
		}
		if (size > 0) {
			sb.append(buffer[size - 1]);
		}
		sb.append('}');

		return sb.toString();
	}

	public final void writeExternal(ObjectOutput out) {
		try {
			// Write out a version flag
			out.writeByte(/* VERSION */0);

			// write the size
			out.writeInt(size);

			// Write out flags
			out.writeByte(flags);

			// write the array length, followed by members or nothing if the
			// array is of length 0
			int len = buffer.length;
			// The full buffer length is written, spare capacity included, so a reader restores the
			// same capacity.
			out.writeInt(len);
			for (int i = 0; i < len; i++) {
				out.writeByte(buffer[i]);
			}
		} catch (Throwable t) {
			// rethrow never returns; the throw only satisfies the compiler, while checked
			// exceptions escape undeclared.
			throw rethrow(t);
		}
	}

	public final void readExternal(ObjectInput in) {
		try {
			// Read in a version indicator, currently unused!
			in.readByte();

			// Fields must be read in exactly the order writeExternal wrote them.
			size = in.readInt();

			// Read in flags
			flags = in.readByte();

			// read the array length and the array or nothing
			int len = in.readInt();
			buffer = new byte[len];
			for (int i = 0; i < len; i++) {
				buffer[i] = in.readByte();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public final void add(byte value) {
		int size = this.size + 1;
		if (size > buffer.length) {
			// Get a new one
			byte[] newArray = new byte[Math.max(buffer.length << 1, size)];
			System.arraycopy(buffer, 0, newArray, 0, buffer.length);
			buffer = newArray;
		}

		buffer[this.size++] = value;
	}

	/**
	 * Removes only the first match; an absent value leaves the list unchanged.
	 */
	public final void removeValue(byte value) {
		for (int i = 0; i < size; i++) {
			byte v = buffer[i];
			if (value == v) {
				removeIndex(i);
				return;
			}
		}
	}

	private void removeIndex(int index) {
		if (index < 0 || index >= size) {throw new ArrayIndexOutOfBoundsException(index);}

		// Removing the last element only shrinks size; any other index shifts the tail down by
		// one.
		if (index == 0) {
			// must move all others down
			System.arraycopy(buffer, 1, buffer, 0, size - 1);
		} else if (size - 1 != index) {
			// copy down all elements from index + 1
			System.arraycopy(buffer, index + 1, buffer, index, size - (index + 1));
		}

		size--;
	}

	// Throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
