/*
 * Holds a ClickState and a label fixed at construction. decode writes them into the buffer and
 * ignores the session.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Writes a block's code followed by a label.
 */
public final class RankLabelPacket extends BufferedPacketHandler {
	public final ClickState block;
	public final String    label;

	public RankLabelPacket(ClickState block, String label) {
		super(136);
		this.block = block;
		this.label = label;
	}

	@Override
	public final void decode(CompressedSession s, ByteBuffer b) {
		b.put(this.block.code);
		TextWriter.writeString(this.label, b);
	}
}
