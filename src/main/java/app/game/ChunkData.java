package app.game;

/**
 * A plain holder for two buffers and three positions; no code here keeps them consistent.
 */
public final class ChunkData {
	public byte[] curBuf;

	public byte[] prevBuf;

	public int pos;

	public int writePos;

	public int mark;
}
