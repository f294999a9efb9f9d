/*
 * Reads an incoming chat message and dispatches it to the session. read takes a kind byte; for
 * ordinal 8 only the text follows, and level and title become 0 and empty; otherwise level, title,
 * language, flag and text are read in that order. apply sanitizes the text when the kind is not
 * broadcast and level is below 1.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ReadResultPacket extends PacketReader {
	public int level;

	public String text;

	public String title;

	public MessageType2 kind;

	public Language extra;

	public byte flag;

	public ReadResultPacket(CompressedSession compressedSession, ByteBuffer byteBuffer) {
		super(compressedSession, byteBuffer);
	}

	@Override
	public final void read() {
		this.kind = (MessageType2) MessageType2.BY_CODE.getValue(this.readByte());
		if (this.kind.ordinal() != 8) {
			this.level = this.readInt();
			this.title = this.readString();
			this.extra = Language.fromId(this.readByte(), true);
			this.flag = this.readByte();
			this.text = this.readString();
		} else {
			this.level = 0;
			this.title = "";
			this.text = this.readString();
		}
	}

	@Override
	public final void apply() {
		if (this.kind == null) {
			return;
		}
		if (!this.kind.broadcast && this.level < 1) {
			this.text = Strings2.sanitize(this.text);
		}
		this.getSession().dispatchMessage(new ChatMessage(this.kind, this.level, this.title, this.extra, this.flag, this.text));
	}
}
