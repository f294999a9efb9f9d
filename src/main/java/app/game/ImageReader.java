/*
 * Builds a bitmap from image data in the ROM. It reads two ints at the IMAGE offset, each masked
 * to clear bit 27, and uses them to create the texture buffer and the tile decoder.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ImageReader extends ActionProviderHolder {
	public final GbaRom source;

	public ImageReader(final GbaRom rom) {
		super();
		source = rom;
	}

	@Override
	public final Bitmap createProvider() {
		final ByteBuffer duplicateBuffer = source.duplicateBuffer();
		duplicateBuffer.position(source.handler.offsetOf(Constants.IMAGE));
		final int n = duplicateBuffer.getInt() & 0xF7FFFFFF;
		// Skips the 24 bytes that lie between the two header ints.
		duplicateBuffer.position(duplicateBuffer.position() + 24);
		final int n2 = duplicateBuffer.getInt() & 0xF7FFFFFF;
		final TileDecoder3 tileDecoder3 = new TileDecoder3(n2, 2, 2, 1, duplicateBuffer);
		return tileDecoder3.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, n, duplicateBuffer, (byte) 0));
	}
}
