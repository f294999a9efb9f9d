/*
 * Fills eight short fields from a ByteBuffer in declaration order, consuming twenty bytes in the
 * buffer's own byte order.
 */
package app.game;

import java.nio.ByteBuffer;

/** Reads eight shorts, then skips two more. */
public final class PacketHeader2 {
	public short x;
	public short y;
	public short z;
	public short angle;
	public short speed;
	public short hp;
	public short energy;
	public short count;

	public PacketHeader2(ByteBuffer buffer) {
		this.x = buffer.getShort();
		this.y = buffer.getShort();
		this.z = buffer.getShort();
		this.angle = buffer.getShort();
		this.speed = buffer.getShort();
		this.hp = buffer.getShort();
		this.energy = buffer.getShort();
		this.count = buffer.getShort();
		// Read only to move the buffer forward; running out of bytes at any read throws
		// BufferUnderflowException.
		buffer.getShort();
		buffer.getShort();
	}
}
