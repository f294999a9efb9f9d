/*
 * Decodes a unit description: fixed fields in a set order, then optional trailing fields selected
 * by a bit mask. apply passes everything to the world state's upsertUnit.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ServerInfoPacket extends PacketReader {
	public int count;
	public byte flags;
	public PackedState mode;
	public PackedRef[] entries;
	public String title;
	public EntityInfo header;
	public byte version;
	public Mode category;
	public int listLength;
	/**
	 * These defaults are what upsertUnit receives for fields the packet omits.
	 */
	public String listSuffix = "";
	public byte listFlags = 0;
	public byte extraType = -1;
	public short extraValue = -1;
	public short extraCount = 0;
	public byte extraFlags = 0;

	static {
		LoggerFactory.register(ServerInfoPacket.class);
	}

	public ServerInfoPacket(CompressedSession session, ByteBuffer buffer) {
		super(session, buffer);
	}

	@Override
	public final void read() {
		this.count = this.readInt();
		this.flags = this.readByte();
		this.mode = this.readPacked();
		// The array size comes from a varint. Each entry then reads a feature id as a varint,
		// followed by a short.
		this.entries = new PackedRef[this.readVarInt()];

		for(int i = 0; i < this.entries.length; ++i) {
			this.entries[i] = new PackedRef(Feature.byId(this.readVarInt()), this.readShort());
		}

		this.title = this.readString();
		byte b0 = this.readByte();
		byte b1 = this.readByte();
		byte b2 = this.readByte();
		short s0 = this.readShort();
		short s1 = this.readShort();
		byte b3 = this.readByte();
		byte packedFlags = this.readByte();
		// Bit 8 of packedFlags becomes the boolean and the low two bits give a value from 0 to 3.
		// For example, 0x0B yields true and 3.
		this.header = new EntityInfo(b0, b1, b2, (packedFlags & 8) != 0, s0, s1, b3, (byte)(packedFlags & 3));
		this.version = this.readByte();
		this.category = Mode.fromCode(this.readByte());
		// The suffix string is read only when the length is positive; otherwise it keeps its
		// default.
		if((this.listLength = this.readInt()) > 0) {
			this.listSuffix = this.readString();
		}

		byte optionalMask;
		// Mask bits 1, 2, 4 and 8 each gate a field group, and the groups are read in that order.
		// A mask of 5 reads listFlags and extraCount only.
		if(((optionalMask = this.readByte()) & 1) != 0) {
			this.listFlags = this.readByte();
		}

		if((optionalMask & 2) != 0) {
			this.extraType = this.readByte();
			this.extraValue = this.readShort();
		}

		if((optionalMask & 4) != 0) {
			this.extraCount = this.readShort();
		}

		if((optionalMask & 8) != 0) {
			this.extraFlags = this.readByte();
		}

	}

	@Override
	public final void apply() {
		(this.getSession()).worldState.upsertUnit(this.count, this.flags, this.mode, this.entries, this.title, this.listFlags, this.header, this.version, this.category, this.extraType, this.extraValue, this.extraCount, this.extraFlags, this.listLength, this.listSuffix);
	}
}
