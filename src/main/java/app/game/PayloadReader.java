/*
 * Packet reader that decodes a kind byte, two count-prefixed byte arrays and a count-prefixed
 * short array, then in apply adds them to the current battle as a BonusEffect.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PayloadReader extends PacketReader {
	public byte kind;
	public byte[] header;
	public byte[] body;
	public short[] values;

	@Override
	public final void read() {
		this.kind = this.readByte();
		this.header = this.readBytes(this.readCount());
		this.body = this.readBytes(this.readCount());
		this.values = new short[this.readCount()];
		int i = 0;
		while (i < this.values.length) {
			this.values[i] = this.readShort();
			++i;
		}
	}

	@Override
	public final void apply() {
		BattleState state = Game2.battle;
		// With no battle in progress, the decoded payload is dropped.
		if (state == null)
			return;
		state.addEvent(new BonusEffect(this.kind, this.header, this.body, this.values));
	}

	public PayloadReader(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}
}
