/*
 * Reads a two-level table of IntArrayReader objects from the FontTableReader's buffer. A header at
 * offset holds count pairs of ints, one position and one entry count per group. Each group's
 * entries are in turn int pairs passed to IntArrayReader. Positions in the data are absolute, so
 * baseOffset is subtracted before each seek.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ChunkLoader
{

    public int offset;
    public short count;
    public IntArrayReader tables[][];
    public final FontTableReader reader;

    public ChunkLoader(FontTableReader tableReader, int i, short entryCount)
    {
        reader = tableReader;
        offset = i;
        count = entryCount;
        // The outer array has one slot per header entry; read() creates the inner arrays once it
        // knows their sizes.
        tables = new IntArrayReader[entryCount][];
    }

    public final void read()
    {
        // Each duplicate has its own position over the same bytes, so reading here leaves
        // reader.source's position unchanged.
        ByteBuffer headerBuffer = reader.source.duplicate();
        ByteBuffer bytebuffer = reader.source.duplicate();
        ByteBuffer bytebuffer2 = reader.source.duplicate();
        headerBuffer.position(offset - reader.source.baseOffset);
        for(int i = 0; i < count; i++)
        {
            int j = headerBuffer.getInt();
            int k = headerBuffer.getInt();
            tables[i] = new IntArrayReader[k];
            bytebuffer.position(j - reader.source.baseOffset);
            for(int l = 0; l < k; l++)
            {
                int j1 = bytebuffer.getInt();
                int l1 = bytebuffer.getInt();
                // Each table entry is two ints; all IntArrayReaders share bytebuffer2.
                tables[i][l] = new IntArrayReader(reader, j1, l1, bytebuffer2);
            }

        }

    }
}
