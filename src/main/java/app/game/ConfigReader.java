/*
 * Packet reader that decodes server settings straight into GameConfig's static fields, then in
 * apply posts a ConfigLoadedTask to the loader. The reads in read must follow the sender's byte
 * layout exactly, because one value read out of step shifts every value after it.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ConfigReader extends PacketReader {
	@Override
	public final void read() {
		GameConfig.maxRetries = this.readByte();
		GameConfig.timeoutMs = this.readShort();
		GameConfig.volumeStep = this.readInt();
		GameConfig.batchSize = this.readShort();
		GameConfig.maxItems = this.readShort();
		GameConfig.idleTimeoutMs = this.readShort();
		GameConfig.sizeLimit = this.readLong();
		GameConfig.spawnRate = this.readByte();
		// One byte carries six booleans in bits 0, 1, 3, 4, 5 and 6; bit 2 (value 4) and bit 7 are
		// ignored. For example, 0x21 sets useCache and fullscreen.
		byte flags = this.readByte();
		GameConfig.useCache = (flags & 1) != 0;
		GameConfig.muted = (flags & 2) != 0;
		GameConfig.soundEnabled = (flags & 8) != 0;
		GameConfig.showHud = (flags & 0x10) != 0;
		GameConfig.fullscreen = (flags & 0x20) != 0;
		GameConfig.paused = (flags & 0x40) != 0;
		// Both arrays are length-prefixed, tileIds with a short count and buffer with a byte
		// count.
		GameConfig.tileIds = new short[this.readShort()];
		int i = 0;
		while (i < GameConfig.tileIds.length) {
			GameConfig.tileIds[i] = this.readShort();
			++i;
		}
		GameConfig.buffer = new byte[this.readByte()];
		int j = 0;
		while (j < GameConfig.buffer.length) {
			GameConfig.buffer[j] = this.readByte();
			++j;
		}
	}

	@Override
	public final void apply() {
		// Throws NullPointerException before posting if no game client is set.
		Game2.gameClient.getClass();
		GameContext2.loader.post(new ConfigLoadedTask());
	}

	public ConfigReader(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}
}
