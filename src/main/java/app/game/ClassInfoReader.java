/*
 * Decodes a packet whose first byte picks a variant, and apply passes the decoded packet to the
 * session's onQuest. The id is the first one in RegionTable.values(7) whose RegionCodes code
 * matches the byte, and that id's ordinal decides which fields are read next.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ClassInfoReader extends PacketReader {
	public int typeId;
	public String label;
	public String text;
	public int flags;
	public int level;
	public ItemEntry3[] classes;
	public int mode;

	public ClassInfoReader(CompressedSession session, ByteBuffer data) {
		super(session, data);
	}

	@Override
	public final void read() {
		byte b = readByte();
		// Falls back to 1 when no id matches the code
		typeId = 1;
		for (int id : RegionTable.values(7)) {
			if (RegionCodes.codeAt(id) == b) {
				typeId = id;
				break;
			}
		}
		// Ordinals 1 and 6 fall through to the shared tail of level, label, text and flags, so the
		// text read by 6 is replaced by the tail's text. Ordinals 2 and 3 return early, and any
		// other ordinal reads nothing more.
		switch (RegionTable.ordinal(typeId)) {
		case 1: break;
		case 6: text = readString(); break;
		case 2: level = readInt(); return;
		case 3:
			mode = readCount();
			classes = new ItemEntry3[readCount()];
			for (int i = 0; i < classes.length; i++)
				classes[i] = new ItemEntry3(readInt(), readString(), readByte(), readByte(), readShort(), readShort());
			return;
		default: return;
		}
		level = readInt();
		label = readString();
		text = readString();
		flags = readInt();
	}

	@Override
	public final void apply() {
		getSession().onQuest(this);
	}
}
