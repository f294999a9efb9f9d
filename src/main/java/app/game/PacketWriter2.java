package app.game;

import java.nio.ByteBuffer;

public abstract class PacketWriter2 {

	public String label;
	public int sequence = -1;

	/**
	 * Does nothing by default; subclasses may override it to add data at flush.
	 */
	public void onFlush(ByteBuffer out) {
	}

	/**
	 * Writes the values in the buffer.
	 *
	 * @param buffer
	 *            the buffer
	 * @param values
	 *            the values to write
	 */
	public abstract void writeValues(ByteBuffer buffer, int... values);
}
