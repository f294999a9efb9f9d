/*
 * Logs a packet at warn level as its opcode, its code and a dump of its bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class PacketLogger {
	public static final Logger2 logger;
	
	static {
		logger = LoggerFactory.getLogger(PacketLogger.class);
	}
	
	public static void logPacket(int code, int opcode, ByteBuffer buffer) {
		// The opcode prints as at least two uppercase hex digits, e.g. 10 → 0x0A, while the code
		// prints as lowercase hex.
		logger.warn(String.format("0x%02X, %s %n%s",opcode, Integer.toHexString(code), StringUtil4.dump(buffer)));
	}
}
