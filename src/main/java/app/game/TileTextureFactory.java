/*
 * Builds a tile bitmap from the source's entries: entry 6 as the palette and entry 16 + index as
 * pixel data. A nonzero rotation swaps colours 1 to 15 of palette row 0 with those of the block
 * chosen by rotation. Formats 2 and 3 widen the image to the stride when it exceeds 32, and pixels
 * of a key color within the top-left 32 by 32 are recolored.
 */
package app.game;

import java.util.Arrays;

public final class TileTextureFactory extends ActionProviderHolder
{
	public final PendingState2 source;
	public final int index, rotation;

	public TileTextureFactory(PendingState2 atlas, int index, int rotation)
	{
		this.source = atlas;
		this.index = index;
		this.rotation = rotation;
	}

	@Override public final Bitmap createProvider()
	{
		var palette = new PaletteTexture((FileSection)source.entries.get(6));
		var pixel = new SampleLoader((FileSection)source.entries.get(16 + index), false);
		palette.readTexture();
		pixel.readHeader();

		if (rotation != 0)
		{
			var colors = palette.cells[0];
			// For rotation 2, the offset is 32: colours 33 to 47 move to 1 to 15, and 1 to 15 move
			// to 33 to 47; the first entry of each block stays in place.
			var offset = rotation*16;
			var first = Arrays.copyOfRange(colors, 0, 16);
			var last = Arrays.copyOfRange(colors, offset, offset + 16);

			for (var i = 1; i < 16; i++) colors[i] = last[i];
			for (var i = 1; i < 16; i++) colors[i+offset] = first[i];

			palette.cells[0] = colors;
		}

		pixel.width = 32;
		if (pixel.format == 2 || pixel.format == 3)
		{
			if (32 < pixel.stride) pixel.width = pixel.stride;
		}

		pixel.height = 32;
		if (pixel.format == 2 || pixel.format == 3)
		{
			if (32 < pixel.stride) pixel.height = pixel.stride;
		}

		var gdx = pixel.toPixmap(palette);
		gdx.setBlending(BlendMode.None);
		// Only the top-left 32 by 32 pixels are checked, even when the width or height was raised
		// to the stride.
		for (var x = 0; x < 32; x++) for (var y = 0; y < 32; y++)
		{
			// recolor pixels that match the key color
			if (gdx.pixmap.getPixel(x, y) == 0x888898FF) gdx.pixmap.setPixel(x, y, 0xC0C0F000);
		}

		return gdx;
	}
}
