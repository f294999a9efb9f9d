/*
 * Parses a fixed run of 16-bit fields from the buffer, keeping a few and skipping the rest. The
 * stored compact field decides which group of option fields is filled.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FrameHeader extends BaseRecord {

	public FrameHeader(final byte compact, final ByteBuffer buffer, final short translate) {
		super(buffer);
		this.version = buffer.getShort();
		this.flags = buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.count = buffer.getShort();
		buffer.getShort();
		final Vector3 factory = Orientations.VECTOR_FACTORY;
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		// Only a stored value of exactly 1 makes the header compact.
		this.compact = buffer.getShort() == 1;
		buffer.getShort();
		// Both branches read four shorts, so the buffer ends at the same position either way; only
		// which fields receive the values differs.
		if (this.compact) {
			this.savedOptionA = buffer.getShort();
			this.savedOptionB = buffer.getShort();
			this.savedOptionC = buffer.getShort();
			buffer.getShort();
		}
		else {
			this.optionA = buffer.getShort();
			this.optionB = buffer.getShort();
			buffer.getShort();
			this.optionC = buffer.getShort();
		}
	}
}
