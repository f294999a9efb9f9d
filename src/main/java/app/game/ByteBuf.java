package app.game;

import java.io.ByteArrayOutputStream;

public final class ByteBuf extends ByteArrayOutputStream
{
	/**
	 * n is the initial capacity; an exact size lets toByteArray skip the copy.
	 */
	public ByteBuf(int n) {
		super(n);
	}

	// Hands out the internal buffer without copying when it is exactly full.
	@Override
	public final synchronized byte[] toByteArray() {
		byte[] ba;
		return count == (ba = buf).length ? ba : super.toByteArray();
	}
}
