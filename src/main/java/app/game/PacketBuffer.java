/*
 * Bare holder of bytes, an offset, a ByteBuffer and three counters.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PacketBuffer {

	public byte[] bytes = null;
	public int offset = 0;
	public ByteBuffer buffer = null;
	public int bitCount;
	public int readLength;
	public int writeLength;

}
