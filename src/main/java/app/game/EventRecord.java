package app.game;

import java.nio.ByteBuffer;

/**
 * Reads one event, then queues it on the battle (Game2.battle) when there is one.
 */
public final class EventRecord extends PacketReader {
    public byte kind;
    public short offset;
    public byte type;
    public LookupEntry target;

    public EventRecord(CompressedSession session, ByteBuffer bb) {
        super(session, bb);
    }

    @Override
    public final void read() {
        this.kind = readByte();
        this.offset = readShort();
        this.type = readByte();
        // only type 4 carries a target reference
        if (this.type == 4) {
            // target stays null for all other types.
            this.target = new LookupEntry(BattleMode.fromByte(readByte()), readShort());
        }
    }

    @Override
    public final void apply() {
        // The event is dropped when no battle is present.
        BattleState tmpBatCache = Game2.battle;
        if (tmpBatCache != null) {
            tmpBatCache.pendingEvents.add(new ErrorMessageHandler3(this.kind, this.offset, this.type, this.target));
        }
    }
}
