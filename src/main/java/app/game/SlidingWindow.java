/*
 * Reassembles variable-length packets from incoming blocks, each carrying a table of segment sizes
 * and a payload. appendBlock copies a block's payload into a growing byte buffer and writes one
 * size entry per segment into symbols. readNext consumes entries from readIndex, joining runs of
 * 255-size segments into one packet that points into the shared buffer. Consumed bytes and entries
 * are compacted at the start of the next appendBlock, which moves data under packets already
 * handed out. A jump in block numbers drops the unfinished packet and adds a gap entry that
 * readNext reports as -1.
 */
package app.game;

public final class SlidingWindow {
    public int expectedBlock;
    /**
     * Block number expected next, or -1 before any block.
     */
    public int lastBlock;
    public byte[] buffer;
    /**
     * Each entry holds a segment size in the low 8 bits, plus 0x100 for a stream's first packet,
     * 0x200 for its last, and 0x400 for a gap.
     */
    public int[] symbols;
    public long[] positions;
    public int bufferCapacity;
    public int symbolCapacity;
    /**
     * Entries written so far; decodedCount stops after the last entry that ends a packet, so
     * readNext never returns a partial one.
     */
    public int symbolCount;
    public int decodedCount;
    /**
     * Bytes held in buffer; bufferStart is where the next unread packet's data begins.
     */
    public int bufferLength;
    public int bufferStart;
    public int readIndex;
    /**
     * Counts returned packets and gaps, and supplies each packet's number.
     */
    public long totalRead;
    
    public SlidingWindow() {
        this.reset();
    }
    
    public void reset() {
        this.bufferCapacity = 16384;
        this.buffer = new byte[this.bufferCapacity];
        this.symbolCapacity = 1024;
        this.symbols = new int[this.symbolCapacity];
        this.positions = new long[this.symbolCapacity];
        this.symbolCount = 0;
        this.decodedCount = 0;
        this.bufferLength = 0;
        this.bufferStart = 0;
        this.readIndex = 0;
        this.totalRead = 0L;
        this.lastBlock = -1;
    }
    
    public int readNext(final PacketData packet) {
        // Returns 0 when no complete packet is waiting.
        if (this.decodedCount <= this.readIndex) {
            return 0;
        }
        int index = this.readIndex;
        final int value = this.symbols[index];
        // 0x400 marks a gap left by a missing block
        if ((value & 0x400) != 0x0) {
            ++this.readIndex;
            ++this.totalRead;
            return -1;
        }
        int length = value & 0xFF;
        packet.data = this.buffer;
        packet.offset = this.bufferStart;
        // The flags are kept as the raw masked bits, 0x200 and 0x100, rather than booleans.
        packet.endOfStream = (value & 0x200);
        packet.beginOfStream = (value & 0x100);
        int total = 0;
        total += length;
        // Worked case: entries 255, 255 and 10 form one packet of 520 bytes, and readIndex moves
        // past all three.
        while (length == 255) {
            final int next = this.symbols[++index];
            length = (next & 0xFF);
            if ((next & 0x200) != 0x0) {
                packet.endOfStream = 512;
            }
            total += length;
        }
        packet.number = this.totalRead;
        // The position comes from the packet's last entry, which appendBlock sets only for the
        // last packet ending in a block; otherwise it is -1.
        packet.position = this.positions[index];
        packet.length = total;
        // Packet bytes are consecutive in buffer, so advancing bufferStart by the total reaches
        // the next packet.
        this.bufferStart += total;
        this.readIndex = index + 1;
        ++this.totalRead;
        return 1;
    }
    
    public int appendBlock(final Crc32Checksum reader) {
        final byte[] headerBuf = reader.buffer;
        final int os = reader.offset;
        final byte[] payloadBuf = reader.secondBytes;
        int payloadOffset = reader.secondOffset;
        int payloadRemaining = reader.secondLength;
        // Header fields sit at fixed offsets from reader.offset: byte 4 must be 0, byte 5 holds
        // bit flags, bytes 6 to 13 hold a little-endian 64-bit offset, bytes 18 to 21 the block
        // number, byte 26 the segment count, and the sizes start at byte 27.
        final int flags = headerBuf[os + 4] & 0xFF;
        final byte endOfStream = headerBuf[os + 5];
        // Bit 0x1 marks a block that continues a packet, 0x2 gives its first entry the 0x100 bit,
        // and 0x4 gives its final entry the 0x200 bit.
        final boolean firstBlock = (endOfStream & 0x1) == 0x1;
        boolean onlyFirst = (endOfStream & 0x2) == 0x2;
        final boolean lastBlock = (headerBuf[os + 5] & 0x4) == 0x4;
        final long contentOffset = (((((((long)(headerBuf[os + 13] & 0xFF) << 8 | headerBuf[os + 12] & 0xFF) << 8 | headerBuf[os + 11] & 0xFF) << 8 | headerBuf[os + 10] & 0xFF) << 8 | headerBuf[os + 9] & 0xFF) << 8 | headerBuf[os + 8] & 0xFF) << 8 | headerBuf[os + 7] & 0xFF) << 8 | headerBuf[os + 6] & 0xFF;
        final int checksum = reader.readStoredChecksum();
        final int blockNumber = (headerBuf[os + 18] & 0xFF) | (headerBuf[os + 19] & 0xFF) << 8 | (headerBuf[os + 20] & 0xFF) << 16 | (headerBuf[os + 21] & 0xFF) << 24;
        final int segmentCount = headerBuf[os + 26] & 0xFF;
        // Compaction runs before any check, so even a rejected block discards data readNext
        // already consumed.
        if (this.bufferStart != 0) {
            final int remaining = this.bufferLength - this.bufferStart;
            this.bufferLength = remaining;
            if (remaining != 0) {
                System.arraycopy(this.buffer, this.bufferStart, this.buffer, 0, remaining);
            }
            this.bufferStart = 0;
        }
        if (this.readIndex != 0) {
            final int remaining = this.symbolCount - this.readIndex;
            if (remaining != 0) {
                System.arraycopy(this.symbols, this.readIndex, this.symbols, 0, remaining);
                System.arraycopy(this.positions, this.readIndex, this.positions, 0, this.symbolCount - this.readIndex);
            }
            this.symbolCount -= this.readIndex;
            this.decodedCount -= this.readIndex;
            this.readIndex = 0;
        }
        // Returns -1 without appending when the stored check value differs from expectedBlock or
        // byte 4 is nonzero.
        if (checksum != this.expectedBlock) {
            return -1;
        }
        if (flags > 0) {
            return -1;
        }
        final int capacity = segmentCount + 1;
        // Both arrays grow together when needed; the extra one slot leaves room for a possible gap
        // entry.
        if (this.symbolCapacity <= this.symbolCount + capacity) {
            final int newCap = capacity + 32;
            this.symbolCapacity = newCap + this.symbolCapacity;
            final int[] newSymbols = new int[this.symbolCapacity];
            System.arraycopy(this.symbols, 0, newSymbols, 0, this.symbols.length);
            this.symbols = newSymbols;
            final long[] newPositions = new long[this.symbolCapacity];
            System.arraycopy(this.positions, 0, newPositions, 0, this.positions.length);
            this.positions = newPositions;
        }
        int i = 0;
        // A block number other than the expected one drops the unfinished packet's entries and
        // bytes, and adds a 0x400 gap entry unless this is the first block seen.
        if (blockNumber != this.lastBlock) {
            for (int j = this.decodedCount; j < this.symbolCount; ++j) {
                this.bufferLength -= (this.symbols[j] & 0xFF);
            }
            this.symbolCount = this.decodedCount;
            if (this.lastBlock != -1) {
                this.symbols[this.symbolCount++] = 1024;
                this.decodedCount = this.symbolCount;
            }
            if (firstBlock) {
                // skip the tail of a packet whose start was lost
                onlyFirst = false;
                // Sizes are skipped up to and including the first one below 255; for example,
                // sizes 255, 40 and 100 skip 295 bytes and start at the third entry.
                while (i < segmentCount) {
                    final int b = headerBuf[os + 27 + i] & 0xFF;
                    payloadOffset += b;
                    payloadRemaining -= b;
                    ++i;
                    if (b < 255) {
                        break;
                    }
                }
            }
        }
        if (payloadRemaining != 0) {
            // When the payload would fill the buffer, it grows by the payload size plus 1024
            // beyond its current capacity.
            if (this.bufferCapacity <= this.bufferLength + payloadRemaining) {
                final int newCap = payloadRemaining + 1024;
                this.bufferCapacity = newCap + this.bufferCapacity;
                final byte[] newBuf = new byte[this.bufferCapacity];
                System.arraycopy(this.buffer, 0, newBuf, 0, this.buffer.length);
                this.buffer = newBuf;
            }
            System.arraycopy(payloadBuf, payloadOffset, this.buffer, this.bufferLength, payloadRemaining);
            this.bufferLength += payloadRemaining;
        }
        int lastRealEntry = -1;
        // Each size becomes an entry with position -1. Only a block's first entry can get 0x100,
        // and decodedCount moves only past sizes below 255, which end a packet.
        while (i < segmentCount) {
            final int b2 = headerBuf[os + 27 + i] & 0xFF;
            this.symbols[this.symbolCount] = b2;
            this.positions[this.symbolCount] = -1L;
            if (onlyFirst) {
                this.symbols[this.symbolCount] |= 0x100;
            }
            onlyFirst = false;
            if (b2 < 255) {
                lastRealEntry = this.symbolCount;
            }
            ++i;
            ++this.symbolCount;
            if (b2 < 255) {
                this.decodedCount = this.symbolCount;
            }
        }
        // The block's offset goes on the last packet ending in this block; a packet that runs on
        // keeps -1.
        if (lastRealEntry != -1) {
            this.positions[lastRealEntry] = contentOffset;
        }
        if (lastBlock && this.symbolCount > 0) {
            this.symbols[this.symbolCount - 1] |= 0x200;
        }
        // For example, after block 7 only block 8 continues without a gap.
        this.lastBlock = blockNumber + 1;
        return 0;
    }
}
