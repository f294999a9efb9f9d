/*
 * Plain mutable state holder: a bit buffer and position, two int tables, three counters.
 */
package app.game;

public final class DecoderState2 {
	public int bitBuf;
	public int bitPos;
	public int[] codeLengths = new int[64];
	public int[] window = new int[256];
	public int blockType;
	public int lastCode;
	public int outPos;
}
