package app.game;

import java.nio.ByteBuffer;

public final class AckPacket extends BufferedPacketHandler {
	public int slot;
	public boolean hidden;
	public PackedState payload;

	// Op 27 is a choice: the tree names no op for the look change; 27 is the first unused one.
	public AckPacket(int slot, boolean hidden, PackedState payload) {
		super(27);
		this.slot = slot;
		this.hidden = hidden;
		this.payload = payload;
	}

	@Override
	public final void decode(CompressedSession com, ByteBuffer data) {
		data.putInt(this.slot);
		data.put((byte) (this.hidden ? 1 : 0));
		RecordCodec.writeRecord(data, this.payload);
	}
}
