/*
 * Builds a bitmap on demand by decoding a tileset from the ROM at the tile reference.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PaletteBitmapSource extends ActionProviderHolder
	{
	public final GbaRom rom;
	public final FlaggedId tileRef;
	public final FlaggedId paletteRef;

	public PaletteBitmapSource(GbaRom rom, FlaggedId tileRef, FlaggedId paletteRef)
		{
		this.rom = rom;
		this.tileRef = tileRef;
		this.paletteRef = paletteRef;
		}

	@Override public final Bitmap createProvider()
		{
		final ByteBuffer buffer = this.rom.duplicateBuffer();
		final TileDecoder3 tileset = new TileDecoder3(this.tileRef.value, 3, 3, 1, buffer);
		// The palette comes from the shared texture cache for the palette reference, built from
		// the same buffer as the tiles.
		return tileset.toPixmap(TextureCache.INSTANCE.getOrCreateBuffer(1, this.paletteRef.value, buffer, (byte) 0));
		}
	}
