/*
 * Serialises the target's code, then tile x and tile y as ints, then the amount as a short, in
 * that order, into the given buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemPacket extends BufferedPacketHandler {
	public ListingType target;
	public int tileX;
	public int tileY;
	public short amount;

	public ItemPacket(ListingType target, int x, int y, short amount) {
		super(154);
		this.target = target;
		this.tileX = x;
		this.tileY = y;
		this.amount = amount;
	}

	@Override
	public final void decode(CompressedSession session, ByteBuffer byteBuffer) {
		byteBuffer.put(this.target.code);
		byteBuffer.putInt(this.tileX);
		byteBuffer.putInt(this.tileY);
		byteBuffer.putShort(this.amount);
	}
}
