/*
 * Holds a growable byte buffer in which only the first size entries of data count. ensureCapacity
 * grows data before callers write past size, and the constructors either fill it or copy it. When
 * comparable is true, hashCode, equals and toString look only at those first size bytes, so two
 * arrays with different spare capacity can still be equal. When comparable is false, the identity
 * rules of Object apply instead.
 */
package app.game;

public final class ByteArray 
{
	public byte[] data;
	public int size;
	public boolean comparable;

	public byte[] ensureCapacity(int additionalCapacity) 
	{
		if (additionalCapacity < 0) 
			throw new IllegalArgumentException(Strings.concat("additionalCapacity must be >= 0: ", additionalCapacity));
		int sizeNeeded = this.size + additionalCapacity;
		if (sizeNeeded > this.data.length) 
		{
			// Grows to the largest of 8, the size needed and 1.75 times size; for example, size 10
			// needing 3 more with length 12 gives max(13, 17) = 17.
			int newSize = Math.max(Math.max(8, sizeNeeded), (int)(this.size * 1.75f));
			byte[] oldData = this.data;
			byte[] newData = (new byte[newSize]);
			System.arraycopy(oldData, 0, newData, 0, Math.min(this.size, newData.length));
			this.data = newData;
		}
		return this.data;
	}

	@Override
	public int hashCode() 
	{
		// With comparable false, hashing falls back to identity to match equals, which then
		// accepts only the same instance.
		if (!this.comparable) return super.hashCode();
		byte[] data = this.data;
		int h = 1;
		for (int i = 0, n = this.size; i < n; ++i) 
			h = h * 31 + data[i];
		return h;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == this) return true;
		if (!this.comparable) return false;
		if (!(obj instanceof ByteArray)) return false;
		ByteArray other = (ByteArray)obj;
		if (!other.comparable) return false;
		int size = this.size;
		// Only the counted bytes are compared, so leftover bytes beyond size never affect
		// equality.
		if (size != other.size) return false;
		var data1 = this.data;
		var data2 = other.data;
		for (int i = 0; i < size; ++i) 
			if (data1[i] != data2[i]) return false;
		return true;
	}

	@Override
	public String toString() 
	{
		if (this.size == 0) return "[]";
		byte[] items = this.data;
		TextBuilder buffer = new TextBuilder(32);
		buffer.appendChar('[');
		buffer.appendByte(items[0]);
		for (int i = 1; i < this.size; i += 1) 
		{
			buffer.append(", ");
			buffer.appendByte(items[i]);
		}
		buffer.appendChar(']');
		return buffer.toString();
	}

	public ByteArray() 
	{
		this(true, 16);
	}

	public ByteArray(int capacity) 
	{
		this(true, capacity);
	}

	public ByteArray(boolean ordered, int capacity) 
	{
		this.comparable = ordered;
		this.data = (new byte[capacity]);
	}

	public ByteArray(ByteArray array) 
	{
		this.comparable = array.comparable;
		this.size = array.size;
		// The copy's data is exactly size long, so the next ensureCapacity call with a positive
		// argument reallocates.
		this.data = (new byte[this.size]);
		System.arraycopy(array.data, 0, this.data, 0, this.size);
	}

	public ByteArray(byte[] array) 
	{
		this(true, array, 0, array.length);
	}

	public ByteArray(boolean ordered, byte[] array, int startIndex, int count) 
	{
		this(ordered, count);
		this.size = count;
		System.arraycopy(array, startIndex, this.data, 0, count);
	}
}
