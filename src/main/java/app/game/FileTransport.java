/*
 * Connection that reads packets from a local file opened for reading and writing. readPacket waits
 * while the file holds no unread bytes and the state is 3, then acts on the state: 5 throws, 4
 * returns a packet of type 3 with no payload, and any other state reads one frame. A frame is a
 * little-endian int index into MessageDomain.lookup(5), then a little-endian int length, then that
 * many bytes turned into a string payload.
 */
package app.game;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import lombok.SneakyThrows;

public final class FileTransport extends Connection {
	public static final Logger2 LOG = LoggerFactory.getLogger(FileTransport.class);

	public final RandomAccessFile file;

	public FileTransport(ConnectionSettings settings, HashMap serviceReferences, String file) {
		super(settings, serviceReferences);
		try {
			// A file that cannot be opened surfaces as an unchecked RuntimeException, so
			// construction fails outright.
			this.file = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	@SneakyThrows
	public final Packet2 readPacket() {
		// Polls every 50 ms while no unread bytes remain and the state is 3; an interrupt restores
		// the flag and ends the read.
		while (this.file.length()<=this.file.getFilePointer()&&this.state==3) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("Interrupted while waiting for data");
			}
		}
		int state = this.state;
		if (state==5) {
			throw new IOException("Disconnected!");
		} else if (state==4) {
			return new Packet2(3, null);
		}
		// readInt reads big-endian, so reverseBytes gives the little-endian value; for example the
		// bytes 02 00 00 00 yield index 2.
		int typeIndex = Integer.reverseBytes(this.file.readInt());
		if (typeIndex<0||typeIndex>=MessageDomain.lookup(5).length) {
			throw new IOException("Unknown packet type: "+typeIndex);
		}
		int packetType = MessageDomain.lookup(5)[typeIndex];
		int length = Integer.reverseBytes(this.file.readInt());
		// The length must fit in the bytes left after the header, so a truncated frame fails here
		// before any buffer is allocated.
		if (length<0||length>this.file.length()-this.file.getFilePointer()) {
			throw new IOException("Invalid packet length: "+length);
		}
		byte[] data = new byte[length];
		this.file.readFully(data);
		// The bytes are decoded with the platform default charset.
		String payload = new String(data);
		Packet2 packet = new Packet2(packetType, new PayloadWrapper(new StringSource(payload)));
		// the message is formatted but never logged
		String.format("Received packet: %s", packet.toString());
		return packet;
	}

}
