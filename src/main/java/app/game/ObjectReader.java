package app.game;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of every incoming record: it reads its fields from the record body in read(), which the
 * connection runs on the network thread through isComplete(), and acts on them in apply(), which
 * the subclass's run() calls once the record has been handed on.
 * Multi-byte values use the body buffer's byte order.
 */
public abstract class ObjectReader implements Runnable {

    public static final Logger2 LOG = LoggerFactory.getLogger(ObjectReader.class);

    /** The record body. */
    public ByteBuffer data;
    /** The connection the record came from. */
    public Object session;
    /** The record's type or opcode. */
    public int opcode;

    public ObjectReader(ByteBuffer data, int opcode) {
        this.data = data;
        this.opcode = opcode;
    }

    public ObjectReader(int opcode) {
        this.opcode = opcode;
    }

    public ObjectReader() {
    }

    public final void attach(Object session) {
        this.session = session;
    }

    /** Reads the record's fields from data. */
    public abstract void read();

    /** Acts on the fields read. */
    public void apply() {
    }

    /**
     * Runs read(). A record that can't be read (too short, a bad value) is logged and dropped.
     */
    public final boolean isComplete() {
        try {
            read();
            return true;
        } catch (RuntimeException e) {
            LOG.warn("unreadable record " + this, e);
            return false;
        }
    }

    public final byte readByte() {
        return data.get();
    }

    public final int readUnsignedByte() {
        return data.get() & 255;
    }

    public final int readUByte() { return readUnsignedByte(); }
    public final int readCount() { return readUnsignedByte(); }
    public final int readLength() { return readUnsignedByte(); }
    public final int readFlag() { return readUnsignedByte(); }
    public final short readUnsigned() { return (short) readUnsignedByte(); }
    public final int readGroupCount() { return readUnsignedByte(); }
    public final int readType() { return readUnsignedByte(); }
    public final int readCode() { return readUnsignedByte(); }
    public final int readFlagByte() { return readUnsignedByte(); }

    public final short readShort() {
        return data.getShort();
    }

    public final int readUnsignedShort() {
        return data.getShort() & 65535;
    }

    public final int readInt() {
        return data.getInt();
    }

    public final int readInt32() { return readInt(); }

    public final long readLong() {
        return data.getLong();
    }

    public final float readFloat() {
        return data.getFloat();
    }

    /** An unsigned varint: 7 bits a byte, low group first, the top bit set on all but the last. */
    public final int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data.get();
            value |= (b & 127) << shift;
            if (b >= 0 || shift >= 28) {
                return value;
            }
        }
    }

    public final int readPackedInt() { return readVarInt(); }
    public final int readCompactInt() { return readVarInt(); }

    public final byte[] readByteArray(int length) {
        byte[] bytes = new byte[length];
        data.get(bytes);
        return bytes;
    }

    public final byte[] readBytes(int length) { return readByteArray(length); }

    /** A byte array preceded by its unsigned 16-bit length. */
    public final byte[] readByteArray() {
        return readByteArray(readUnsignedShort());
    }

    /**
     * A server address entry (EdgeLink): the IPv4 address (4 bytes), the IPv6 address (16 bytes),
     * the port as an unsigned 16-bit value and the entry's weight byte.
     */
    public final EdgeLink readEdgeLink() {
        Node v4 = new Node(readByteArray(4));
        Node v6 = new Node(readByteArray(16));
        short port = readShort();
        return new EdgeLink(v4, v6, port, readByte());
    }

    /** A string: its UTF-8 length as an unsigned 16-bit value, then the UTF-8 bytes (TextWriter.writeString). */
    public final String readString() {
        return new String(readByteArray(readUnsignedShort()), StandardCharsets.UTF_8);
    }

    public final String readStr() { return readString(); }
    /** A player as others see them, as NotificationParser reads a friend (readSlot). */
    public final Slot readText() { return readSlot(); }

    /**
     * The payload of an error record as the server sent it. The tree holds no transform for it, so
     * the bytes are handed on as they are.
     */
    public final byte[] decodePayload(byte[] payload) {
        return payload;
    }

    /**
     * One character record (TeleportRequest): the session's own when full (TeleportPacket), another
     * player's otherwise (ServerListPacket). Forced choice, the layout being nowhere in the tree: the
     * constructor's values in its order; a full record then carries the values set after
     * construction, in field order.
     */
    public final TeleportRequest readRequest(boolean full) {
        TeleportRequest r = new TeleportRequest(readInt(), readString(), readInt(), readByte(), readInt(), readLong(),
                readInt(), readInt(), readInt(), readShort(), readInt(), readByte(), readShort(), readByte(), readShort(),
                readByte(), readByte());
        if (full) {
            r.category = readByte();
            r.tier = readByte();
            r.flags = readByte();
            r.damage = readShort();
            r.range = readShort();
            r.bonus = readShort();
            r.penalty = readShort();
        }
        return r;
    }

    public final TeleportRequest readHeader(boolean full) { return readRequest(full); }
    /** Another player's record, as ServerListPacket reads its header (forced choice: the call gives no flag). */
    public final TeleportRequest readHeader() { return readRequest(false); }

    /**
     * A player as others see them (Slot). Forced choice, the layout being nowhere in the tree: the
     * name, the seconds since last seen, the tint mode, then the worn items and their tints, each
     * as a count byte and its values.
     */
    public final Slot readSlot() {
        Slot s = new Slot();
        s.label = readString();
        s.size = readInt();
        s.kind = readByte();
        s.slots = new short[readUnsignedByte()];
        for (int i = 0; i < s.slots.length; i++) {
            s.slots[i] = readShort();
        }
        s.buffer = readByteArray(readUnsignedByte());
        return s;
    }

    /** A text argument (RewardDescriber). Forced choice, the layout being nowhere in the tree: its int value. */
    public final RewardDescriber readDescriber() { return new RewardDescriber(readInt()); }
    public final RewardDescriber readProperty() { return readDescriber(); }
    public final RewardDescriber readAttribute() { return readDescriber(); }
    public final RewardDescriber readRewardDescriber() { return readDescriber(); }
    /** A tournament record, as RoomStatePacket reads its ranked players. */
    public final ChatItem readItem() { return readChatItem(); }

    /**
     * One tournament record (ChatItem). Forced choice, the layout being nowhere in the tree: the
     * constructor's values in its order, a flag as a byte that is 1 when set.
     */
    public final ChatItem readChatItem() {
        return new ChatItem(readInt(), readByte(), readByte(), readString(), readShort(), readByte(),
                BattleType.fromId(readByte()), readLong(), readByte(), readInt(), readByte(), readByte() == 1,
                readByte() == 1);
    }

    /**
     * One mail (ItemRecord). Forced choice, the layout being nowhere in the tree: the fields in
     * the record's order, then the body when asked for, then the attachments when the mail has
     * them, each as kind, index, number and a taken byte that is 1 when set.
     */
    public final ItemRecord readItem(boolean withAttachments, boolean withBody) {
        ItemRecord r = new ItemRecord();
        r.kind = readInt();
        r.flags = readByte();
        r.count = readInt();
        r.level = readByte();
        r.title = readString();
        r.subtitle = readString();
        r.iconPath = readString();
        r.cost = readInt();
        if (withBody) {
            r.tooltip = readString();
        }
        if (withAttachments) {
            for (int i = readUnsignedByte(); i > 0; i--) {
                MailAttachment h = new MailAttachment(readByte(), readInt(), readByte(), readByte() == 1);
                r.attributes.put(h.variant, h);
            }
        }
        return r;
    }

    /** One packed record, in the layout RecordCodec.writeRecord writes. */
    public final PackedState readPacked() {
        PackedState s = new PackedState();
        s.kind0 = readByte();
        short p = readShort();
        s.kind1 = PackedState.unpackKind(p);
        s.value0 = PackedState.unpackValue(p);
        p = readShort();
        s.kind2 = PackedState.unpackKind(p);
        s.value1 = PackedState.unpackValue(p);
        p = readShort();
        s.kind3 = PackedState.unpackKind(p);
        s.value2 = PackedState.unpackValue(p);
        p = readShort();
        s.kind4 = PackedState.unpackKind(p);
        s.value3 = PackedState.unpackValue(p);
        p = readShort();
        s.kind5 = PackedState.unpackKind(p);
        s.value4 = PackedState.unpackValue(p);
        p = readShort();
        s.kind6 = PackedState.unpackKind(p);
        s.value5 = PackedState.unpackValue(p);
        p = readShort();
        s.kind7 = PackedState.unpackKind(p);
        s.value6 = PackedState.unpackValue(p);
        p = readShort();
        s.kind8 = PackedState.unpackKind(p);
        s.value7 = PackedState.unpackValue(p);
        s.extra = readByte();
        return s;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + opcode + ")";
    }
}
