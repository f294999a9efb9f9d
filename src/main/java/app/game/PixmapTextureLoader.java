/*
 * Builds a bitmap for one frame of the ROM source, decoded as a 16 by 16 tile. Its palette is read
 * from the given pixel buffer, with entries 1 and 2 zeroed and pixel row 31 blanked before the
 * bitmap is returned.
 */
package app.game;

import java.nio.ByteBuffer;

public final class PixmapTextureLoader extends ActionProviderHolder
{
	public final int frameIndex;
	public final ByteBuffer pixelData;
	public final GbaRom source;
	
	public PixmapTextureLoader(int frameIndex, GbaRom source, ByteBuffer pixelData)
	{
		this.pixelData = pixelData;
		this.source = source;
		this.frameIndex = frameIndex;
	}
	
	@Override
	public final Bitmap createProvider()
	{
		ColorPalette colorPalette = new ColorPalette(1, 160, this.pixelData);
		// clear palette entries 1 and 2
		colorPalette.colors[1] = 0;
		colorPalette.colors[2] = 0;
		TileDecoder3 imageMapptile = new TileDecoder3(this.frameIndex, 16, 16, 1, this.source.duplicateBuffer());
		Bitmap textureLoader = imageMapptile.toPixmap(colorPalette);
		// With blending off, the zero pixels written below replace the row instead of being
		// blended onto it.
		textureLoader.setBlending(BlendMode.None);
		// blank out pixel row 31
		for (int x = 0; x < textureLoader.pixmap.getWidth(); x++)
		{
			textureLoader.pixmap.setPixel(x, 31, 0);
		}
		return textureLoader;
	}
}
