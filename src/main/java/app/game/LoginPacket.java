/*
 * Login request, packet type 17. It carries the user name, remember flag and hardware fingerprint,
 * then either the password or a valid ticket, followed by client identification.
 */
package app.game;

import java.nio.ByteBuffer;

public final class LoginPacket extends Packet {

	public String userName;
	public String password;
	public boolean remember;
	public boolean secondFlag;
	public NamedToken ticket;
	public byte[] hardwareId;

	public LoginPacket(String userName, String password, boolean remember, boolean secondFlag, NamedToken ticket) {
		super(17);
		this.userName = userName;
		this.password = password;
		this.remember = remember;
		this.secondFlag = secondFlag;
		this.ticket = ticket;
		// The fingerprint is captured when the packet is built, not when it is written.
		this.hardwareId = Game2.inputHandler.fingerprint();
	}

	@Override
	public final void writePayload(ByteBuffer buffer) {
		TextWriter.putString(this.userName, buffer);
		buffer.put((byte) (remember ? 1 : 0));
		// A single length byte precedes the raw bytes; the ticket and IP use the same layout.
		buffer.put((byte) this.hardwareId.length);
		buffer.put(this.hardwareId);
		// Marker 0 selects password login, and marker 1 sends the decoded ticket bytes instead.
		if (this.ticket == null || !this.ticket.valid) {
			buffer.put((byte)0);
			TextWriter.putString(this.password, buffer);
			buffer.put((byte) (secondFlag ? 1 : 0));
		} else {
			buffer.put((byte)1);
			buffer.put((byte) this.ticket.decoded.length);
			buffer.put(this.ticket.decoded);
		}
		TextWriter.putString(KeyBindings.clientString, buffer);
		buffer.putInt(20652);
		buffer.putInt(ClientVersion.number);
		buffer.put(Platform2.current.code);
		buffer.put((byte)Game2.clientInfo.IP.length);
		buffer.put(Game2.clientInfo.IP);
	}
}
