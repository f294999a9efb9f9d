/*
 * Reads a response carrying a request id, a payload and a resource description, then hands them to
 * the client session's login handler. read builds a ResourceEntry from the fields in wire order,
 * with child edge links only when the opcode is 38. apply stores the result on the handler and may
 * queue a login packet.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ResponsePacket extends ScheduledPacket {
	public ResourceEntry message;

	public byte[] payload;

	public int requestId;

	public ResponsePacket(ByteBuffer in, ClientSession session, int opcode) {
		super(in, session, opcode);
	}

	@Override
	public final void read() {
		this.requestId = this.readInt();
		this.payload = this.readByteArray(this.readVarInt());
		byte b = this.readByte();
		String name = this.readString();
		byte[] data = this.readByteArray(this.readVarInt());
		String description = this.readString();
		int maxResults = this.readInt();
		int nameLength = this.readShort();
		int descLength = this.readShort();
		boolean hasPreview = this.readVarInt() == 1;
		EdgeLink[] commands = new EdgeLink[0];
		// Any other opcode leaves children as an empty array, never null.
		if (this.opcode == 38) {
			int length = this.readVarInt();
			commands = new EdgeLink[length];
			for (int i = 0; i < length; i++) {
				commands[i] = this.readEdgeLink();
			}
		}
		ResourceEntry r = (this.message = new ResourceEntry(b, name, data, description, maxResults, nameLength, descLength, hasPreview));
		r.children = commands;
	}

	@Override
	public final void apply() {
		UpdateTask login = ((ClientSession) this.session).handler;
		int requestId = this.requestId;
		byte[] payload = this.payload;
		ResourceEntry message = this.message;
		// A response arriving in any state other than 4, 6, 8 or 9 is dropped without touching the
		// handler.
		if (login.state != 4 && login.state != 6 && login.state != 8 && login.state != 9) {
			return;
		}
		login.state = 15;
		login.dataSize = requestId;
		login.data = payload;
		login.entry = message;
		// A name equal to PTS, ignoring case, with an updater present queues a login packet built
		// from the handler's stored login fields.
		if ("PTS".equalsIgnoreCase(message.name) && login.updater != null) {
			if (login.state != 15 && login.state != 16) {
				return;
			}
			login.updater.enqueue(new LoginPacket(login.loginId, login.loginKey, true, login.loginLocale, login.loginExtra));
		}
	}
}
