/*
 * Decodes a colour record from a packet as one byte followed by four shorts, in that order. read
 * must run before apply, which hands the filled record to the loader as a task.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ColorRecord extends PacketReader {
	public byte skinTone;
	public short hairTone;
	public short eyeTone;
	public short lipTone;
	public short accentTone;

	public ColorRecord(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}

	@Override
	public final void read() {
		skinTone = readByte();
		hairTone = readShort();
		eyeTone = readShort();
		lipTone = readShort();
		accentTone = readShort();
	}

	@Override
	public final void apply() {
		GameContext2.loader.submit(new SkillUseTask(this));
	}
}
