/*
 * Reads a zero-terminated table of integer entry points from a chunk's buffer and builds a
 * GlyphHeader for each entry, in table order.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryList
{
    public ArrayList entries;

    public EntryList( final short n, final int offset, final ChunkSource source )
    {
        super();
        entries = new ArrayList();
        final ByteBuffer buffer = source.getBuffer();
        // The absolute offset is made relative to the chunk by subtracting the source's base
        // offset.
        buffer.position( offset - source.baseOffset );
        int j = 0;
        // Reading stops after 20 entries even if no zero terminator has appeared.
        while( j < 20 )
        {
            // Each entry takes 4 bytes, so three entries followed by a zero read 16 bytes.
            final int entrypoint = buffer.getInt();
            if( entrypoint == 0 )
            {
                break;
            }
            addEntry( new GlyphHeader( entrypoint, source ) );
            ++j;
        }
    }

    public final ArrayList<GlyphHeader> getEntries()
    {
        return entries;
    }

    public final void addEntry( final GlyphHeader glyphheader )
    {
        entries.add( glyphheader );
    }
}
