/*
 * Builds a bitmap by decoding tile data that is read from a ROM buffer through the shared texture
 * cache.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DecodedTileLoader extends ActionProviderHolder
{
    public final GbaRom source;
    public final TileDecoder3 decoder;
    public final int[] params;

    public DecodedTileLoader( final GbaRom source, final TileDecoder3 decoder, final int[] params )
    {
        super();
        this.source = source;
        this.decoder = decoder;
        this.params = params;
    }

    @Override
    public final Bitmap createProvider()
    {
        final ByteBuffer buffer = this.source.duplicateBuffer();
        // Only element 6 of params is read here, and it is passed to the cache together with the
        // duplicated buffer.
        return this.decoder.toPixmap( TextureCache.INSTANCE.getOrCreateBuffer( 1, this.params[ 6 ], buffer, (byte)0 ) );
    }
}
