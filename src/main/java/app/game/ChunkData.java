/*
 * Holds two byte arrays and three int positions, with no behavior of its own.
 */
package app.game;

public final class ChunkData {
	public byte[] primaryBytes;

	public byte[] secondaryBytes;

	public int readPos;

	public int writePos;

	public int mark;
}
