/*
 * Reads a fixed header of twenty shorts from the buffer, keeping nine as fields and discarding the
 * rest. Construction therefore always advances the buffer's position by 40 bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TableHeader {
	
	public byte kind;
	public short widthUnits, heightUnits;
	public short depth;
	public short left, right, top, bottom;
	public short spacing;
	
	public TableHeader(ByteBuffer buffer) {
		// Fixed layout of 20 shorts; unused entries are skipped
		buffer.getShort();
		// The cast keeps only the low byte of this short before Orientations.invert converts it.
		this.kind = Orientations.invert((byte) buffer.getShort());
		buffer.getShort();
		buffer.getShort();
		this.widthUnits = buffer.getShort();
		this.heightUnits = buffer.getShort();
		this.depth = buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.left = buffer.getShort();
		this.right = buffer.getShort();
		this.top = buffer.getShort();
		this.bottom = buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		this.spacing = buffer.getShort();
		buffer.getShort();
	}
	
}
