/*
 * Shared registry of DataBlock records read from GbaRom buffers. load scans each rom's record
 * section, keeps the first record ever parsed, and files each record by its code in one of four
 * buckets. The bucket is chosen by the rom's save flag, and getRecord looks records up by bucket
 * and code.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RecordParser
{

    public static final RecordParser INSTANCE = new RecordParser();
    public DataBlock firstRecord;
    public RecordBucket buckets[];

    public RecordParser()
    {
        firstRecord = null;
        buckets = new RecordBucket[4];
        // There are four buckets, so a save flag outside 0..3 makes load and getRecord throw
        // ArrayIndexOutOfBoundsException.
        for(byte byte0 = 0; byte0 < buckets.length; byte0++)
            buckets[byte0] = new RecordBucket(0);

    }

    public static RecordParser getInstance()
    {
        return INSTANCE;
    }

    public final void load(GbaRom... roms)
    {
        for(GbaRom rom : roms)
        {
            // Null roms in the argument list are skipped.
            if(rom == null)
                continue;
            ByteBuffer bytebuffer = rom.duplicateBuffer();
            bytebuffer.position(rom.handler.offsetOf(ChunkKeys.RECORDS));
            // word0 counts records within this rom from 0 and is handed to each DataBlock.
            short word0 = 0;
            byte byte0;
            // records continue while the next tag byte is a valid kind (0..3)
            while((byte0 = bytebuffer.get()) >= 0 && byte0 <= 3)
            {
                // Step back one byte so that DataBlock reads the tag byte that was just checked.
                bytebuffer.position(bytebuffer.position() - 1);
                byte saveFlag = rom.getSaveFlag();
                short nextIndex = (short)(word0 + 1);
                DataBlock elistnode = new DataBlock(saveFlag, bytebuffer, word0);
                // Only the very first record across all load calls is kept, because later loads
                // find it already set.
                if(firstRecord == null)
                    firstRecord = elistnode;
                RecordBucket bucket = buckets[rom.getSaveFlag()];
                short id = elistnode.code;
                bucket.records.put(id, elistnode);
                word0 = nextIndex;
            }
        }
    }

    public final Descriptor getRecord(byte byte0, short word0)
    {
        return (Descriptor)buckets[byte0].records.get(word0);
    }

    public final Descriptor getFirst()
    {
        return firstRecord;
    }
}
