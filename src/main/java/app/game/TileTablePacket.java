package app.game;

import java.nio.ByteBuffer;
import java.util.HashMap;

// Packet carrying rank entries; each is stored in the session's style cache keyed by level and owner.
public final class TileTablePacket extends PacketReader {
	public RankInfo[] entries;

	public TileTablePacket(CompressedSession compressor, ByteBuffer buf) {
		super(compressor, buf);
	}

	@Override
	public void read() {
		this.entries = new RankInfo[this.readLength()];
		for (int i = 0; i < this.entries.length; i++) {
			// leading int of each entry is skipped
			this.readInt();
			// Java evaluates arguments left to right, so these reads follow the constructor's
			// parameter order on the wire.
			this.entries[i] = new RankInfo(TournamentFormat.fromCode(this.readByte()), this.readByte(), this.readFloat(), this.readShort(), this.readByte(), this.readInt(), this.readInt());
		}
	}

	@Override
	public void apply() {
		final StyleCache cache = this.getSession().styleCache;
		final RankInfo[] entries = this.entries;
		for (int length = entries.length, i = 0; i < length; ++i) {
			final RankInfo rankInfo = entries[i];
			final HashMap map = cache.entries;
			final byte ownerId = rankInfo.owner.id;
			// Key is level * 16 + owner id, so level 3 with owner 2 gives 50. Keys stay distinct
			// only for owner ids 0–15, and a repeated key overwrites the earlier entry.
			map.put(rankInfo.level * 16 + ownerId, rankInfo);
		}
	}
}
