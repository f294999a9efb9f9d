/*
 * Builds a bitmap from a region of a GbaRom given by offset and length. createProvider reads a
 * format word 228 bytes past the offset and decodes tiles from the bytes that follow it, using a
 * palette buffer of length entries.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ChunkReader extends ActionProviderHolder
{
	public final GbaRom source;
	public final int offset;
	public final int length;

	public ChunkReader(GbaRom source, int offset, int length)
	{
		this.source = source;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Bitmap createProvider()
	{
		ByteBuffer buffer = source.duplicateBuffer();
		// Reading the int moves the position four bytes on, so the decoder starts just after the
		// format word.
		buffer.position(offset + 228); 
		// Read format and mask specific bits
		int formatFlags = buffer.getInt() & 0xF7FFFFFF; 
		// Create decoder with read parameters
		TileDecoder3 decoder = new TileDecoder3(formatFlags, 8, 16, 1, buffer);
		ColorPalette tileBuffer = TextureCache.INSTANCE.getOrCreateBuffer(1, length, buffer, (byte) 0);
    	return decoder.toPixmap(tileBuffer);
	}
}
