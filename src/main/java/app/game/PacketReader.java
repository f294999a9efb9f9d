package app.game;

import java.nio.ByteBuffer;

public abstract class PacketReader extends ObjectReader implements Cloneable {

    /** Runs on the network thread once the record has been read, before apply. */
    public void execute() {
    }

    /**
     * Requires session to be a CompressedSession.
     */
    public final void send(BufferedPacketHandler pkt) {
        ((CompressedSession) session).enqueue(pkt);
    }

    @Override
    public final void run() {
        // A failing apply is logged with this packet's text and does not reach the caller.
        try {
            apply();
        } catch (Throwable e) {
            log.warn(toString(), e);
        }
    }

    public final GameSession2 getServices() {
        return ((CompressedSession) session).parentGroup;
    }

    // The readers reach the owning game session under these names too.
    public final GameSession2 getSession() { return getServices(); }
    public final GameSession2 getHandler() { return getServices(); }
    public final GameSession2 getController() { return getServices(); }
    public final GameSession2 getContext() { return getServices(); }
    public final GameSession2 getClient() { return getServices(); }
    public final GameSession2 getActiveSession() { return getServices(); }
    public final GameSession2 getChannels() { return getServices(); }
    public final GameSession2 session() { return getServices(); }
    public final GameSession2 handler() { return getServices(); }
    public final GameSession2 context() { return getServices(); }
    public final GameSession2 client() { return getServices(); }
    public final GameSession2 game() { return getServices(); }
    public final GameSession2 player() { return getServices(); }
    public final GameSession2 inventory() { return getServices(); }
    public final GameSession2 getTarget() { return getServices(); }
    public final GameSession2 target() { return getServices(); }

    /**
     * One result entry of the given type (that of AbstractDataEntry.getType). Forced choice, the
     * layout being nowhere in the tree: the entry's constructor values in their order; a group's
     * values are its index and a count byte of text arguments. An unknown type gives null.
     */
    public final AbstractDataEntry readEntry(int type) {
        switch (type) {
            case 0: {
                int index = this.readInt();
                RewardDescriber[] children = new RewardDescriber[this.readUnsignedByte()];
                for (int i = 0; i < children.length; ++i) {
                    children[i] = this.readDescriber();
                }
                return new IndexedAttributeGroup(index, children);
            }
            case 1:
                return new TypedRecord(this.readByte(), this.readByte(), this.readShort());
            case 3:
                return new ObjectStateRecord(this.readByte(), TextCategory.values()[this.readByte() == 1 ? 1 : 0], this.readShort(), this.readShort());
            default:
                return null;
        }
    }

    public PacketReader(CompressedSession context, ByteBuffer buf) {
        // The opcode is set by RecordDecoder once the reader is built.
        super(buf, 0);
        attach(context);
    }

    public static final Logger2 log = LoggerFactory.getLogger(PacketReader.class);

}
