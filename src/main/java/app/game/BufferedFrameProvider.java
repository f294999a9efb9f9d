/*
 * Decodes the ROM's tile chunk into a pixmap, coloured by the palette chunk fetched through the
 * shared texture cache. Each call reads from a fresh duplicate of the ROM buffer.
 */
package app.game;

import java.nio.ByteBuffer;

public final class BufferedFrameProvider extends ActionProviderHolder {
	public final GbaRom source;

	public BufferedFrameProvider(GbaRom rom) {
		source = rom;
	}

	@Override
	public final Bitmap createProvider() {
		ByteBuffer byteBuffer = source.duplicateBuffer();
		TileDecoder3 decoder = new TileDecoder3(source.handler.lookup(ChunkKeys.TILES), 8, 8, 1, byteBuffer);
		ColorPalette texture = TextureCache.INSTANCE.getOrCreateBuffer(1, source.handler.lookup(ChunkKeys.PALETTE), byteBuffer, (byte) 0);
		return decoder.toPixmap(texture);
	}
}
