/*
 * Packet reader whose read decodes a group, an item id and a bit index. apply uses those fields,
 * so it must come after read. apply marks the item as seen in the context's DexData and sets one
 * bit in that item's mask, each under the data's lock. It then asks the active battle's entry list
 * to refresh the item.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SlotRecord extends PacketReader {
    public byte groupIndex;
    public short itemId;
    public byte bitIndex;

    public SlotRecord(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Fields are read in wire order, byte then short then byte, four bytes in all.
        this.groupIndex = this.readByte();
        this.itemId = this.readShort();
        this.bitIndex = this.readByte();
    }

    @Override
    public final void apply() {
        if (this.getContext() != null && this.getContext().spriteFactory != null) {
            DexData factory = this.getContext().spriteFactory;
            byte group = this.groupIndex;
            short item = this.itemId;
            // only ids below 1000 are tracked in the seen flags
            if (item >= 0 && item < 1000 && group >= 0 && group < factory.seenFlags.length) {
                synchronized (factory.lock) {
                    if (!factory.seenFlags[group].get(item)) {
                        factory.seenFlags[group].set(item);
                    }
                }
            }
            // A negative bit index means no mask change is carried by this record.
            if (this.bitIndex >= 0) {
                DexData current = this.getContext().spriteFactory;
                byte currentGroup = this.groupIndex;
                short currentItem = this.itemId;
                byte bitIndex = this.bitIndex;
                if (currentItem >= 0 && currentGroup >= 0 && currentGroup < current.bitMasks.length) {
                    synchronized (current.lock) {
                        int mask = current.bitMasks[currentGroup].getValue(currentItem);
                        // With bitIndex 3 the bit is 8, so a mask of 5 becomes 13. A mask that
                        // already has the bit is left as it is.
                        int bit = 1 << bitIndex;
                        if ((mask & bit) == 0) {
                            current.bitMasks[currentGroup].setValue(mask | bit, currentItem);
                        }
                    }
                }
            }
        }

        // The battle refresh runs even when there is no context or no sprite data.
        BattleState state;
        if ((state = Game2.battle) != null) {
            state.entryList.refresh(this.itemId);
        }
    }
}
