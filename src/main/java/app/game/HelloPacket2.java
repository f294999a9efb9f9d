/*
 * Outgoing packet that carries a name, two single-byte fields and a packed state record, all
 * captured at construction.
 */
package app.game;

import java.nio.ByteBuffer;

public final class HelloPacket2 extends BufferedPacketHandler {
	public PackedState payload;
	public String name;
	public byte major, minor;
	
	public HelloPacket2(String name, byte major, byte minor, PackedState payload) {
		super(3);
		this.name = name;
		this.major = major;
		this.minor = minor;
		this.payload = payload;
	}

	@Override
	public final void decode(CompressedSession com, ByteBuffer data) {
		// Despite the method name, this writes; the order name, major, minor, payload defines the
		// byte layout on the wire.
		TextWriter.writeString(this.name, data);
		data.put(this.major);
		data.put(minor);
		RecordCodec.writeRecord(data, payload);
	}
}
