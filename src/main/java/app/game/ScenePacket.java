/*
 * Decodes a replay event message and passes its decoded fields to the active battle's replay
 * queue. read() must consume fields in wire order: the kind byte, two entry lists, start and end
 * ticks, a flag byte, then a third entry list. Each list is a count followed by entries that each
 * begin with their own type byte.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ScenePacket extends PacketReader {
    public byte kind;
    public AbstractDataEntry[] firstEntries;
    public AbstractDataEntry[] secondEntries;
    public int startTick;
    public int endTick;
    public AbstractDataEntry[] thirdEntries;
    public byte flag;

    public ScenePacket(CompressedSession owner, ByteBuffer data) {
        super(owner, data);
    }

    @Override
    public void read() {
        this.kind = this.readByte();
        // A count of 0 yields an empty array, not null, so later code can iterate without a null
        // check.
        this.firstEntries = new AbstractDataEntry[this.readCount()];
        for (int i = 0; i < this.firstEntries.length; ++i) {
            this.firstEntries[i] = this.readEntry();
        }
        this.secondEntries = new AbstractDataEntry[this.readCount()];
        for (int j = 0; j < this.secondEntries.length; ++j) {
            this.secondEntries[j] = this.readEntry();
        }
        this.startTick = this.readInt();
        this.endTick = this.readInt();
        // The flag byte sits between the tick pair and the third list, so moving this read would
        // shift every later field.
        this.flag = this.readByte();
        this.thirdEntries = new AbstractDataEntry[this.readCount()];
        for (int k = 0; k < this.thirdEntries.length; ++k) {
            this.thirdEntries[k] = this.readEntry();
        }
    }

    /** One result entry: a type byte, then the entry (PacketReader.readEntry). */
    private AbstractDataEntry readEntry() {
        return this.readEntry(this.readByte());
    }

    @Override
    public void apply() {
        BattleState gameState = Game2.battle;
        // When no battle is running, the decoded event is dropped.
        if (gameState != null) {
            gameState.queueReplayEvent(this.kind, this.firstEntries, this.secondEntries, this.startTick, this.endTick, this.thirdEntries, this.flag);
        }
    }

    static {
        LoggerFactory.getLogger(ScenePacket.class);
    }
}
