/*
 * Packet that reads a Bloom filter query, then looks up the matching glyphs off the packet thread
 * and sends them back as a series of EntryTableOp batches.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Reads the query in read(), then apply() schedules sendBatches, which uses it.
 */
public final class ItemBatchTask extends PacketReader {

    public BloomFilter query;

    public ItemBatchTask(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        // Wire order is the filter size, the hash count, then an int length followed by that many
        // bytes for the bit set.
        int size = this.readInt();
        int hashCount = this.readInt();
        this.query = new BloomFilter(size, hashCount, BloomFilter.toBitSet(this.readBytes(this.readInt())));
    }

    @Override
    public final void apply() {
        // The lookup and sending are handed to Core's executor, so apply returns before any batch
        // is sent.
        Core.INSTANCE.executor.execute(this::sendBatches);
    }

    // sends the matches in batches of at most 10, then an empty batch as terminator
    public final void sendBatches() {
        Glyph[] itemList = Game2.inputHandler.lookup(this.query);
        int remaining = itemList.length;
        int offset = 0;

        // With 23 matches, batches of 10, 10 and 3 are sent before the terminator; with no
        // matches, one empty batch is sent first, because the loop body runs at least once.
        while (true) {
            int batchSize;
            if (remaining > 10) {
                batchSize = 10;
            } else {
                batchSize = remaining;
            }

            this.send(new EntryTableOp(itemList, offset, batchSize));
            remaining -= batchSize;
            if (remaining <= 0) {
                break;
            }

            offset += batchSize;
        }

        this.send(new EntryTableOp(null, 0, 0));
    }
}
