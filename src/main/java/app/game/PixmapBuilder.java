/*
 * Turns indexed image data into an RGBA Bitmap. Each pixel's color comes from the ImageGrid's
 * palette cells, using one byte array for the palette row and one for the color index. Tiled data
 * (format 2) is untiled first, and packed 4-bit samples are split into one byte per pixel.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

public class PixmapBuilder {
	public int format;
	public int width;
	public int height;

	public int pitch;
	public SampleFormat orientation;
	public int stride;

	public byte[] pixels;
	public byte[] alphaPixels;

	public final Bitmap toPixmap(final ImageGrid dataProvider){
		byte[] imgData;
		final byte[] paletteData;

		if (this.format == 2){
			//tilemap requires untiling
			imgData = ByteLayouts.untile(this.pixels, this.width, this.height, this.pitch, this.stride);
			// Palette rows are untiled with a fixed pitch of 8 rather than the image pitch.
			paletteData = ByteLayouts.untile(this.alphaPixels, this.width, this.height, 8, this.stride);
		} else {

			imgData = this.pixels;
			paletteData = this.alphaPixels;
		}

		final Frame[][] palettes = dataProvider.cells;
		final SampleFormat sampleFormat = this.orientation;
		final Bitmap pixmap;
		// Empty pixel data gives a 1x1 bitmap instead of a full-size one.
		if (imgData.length == 0){
			pixmap = new Bitmap(1, 1, Format.RGBA8888);
		} else {
			final Format pixelFormat = Format.RGBA8888;
			final Bitmap result = new Bitmap(this.width, this.height, pixelFormat);
			if (sampleFormat == SampleFormat.PACKED){
				// PACKED holds two 4-bit samples per byte; any format other than PACKED or DIRECT
				// throws.
				imgData = ByteLayouts.splitNibbles(imgData);
			} else if (sampleFormat != SampleFormat.DIRECT){
				throw new RuntimeException("Unsupported " + sampleFormat);
			}
			if (result.getFormat() != pixelFormat){
				throw new RuntimeException("Invalid format");
			}
			final Gdx2DPixmap raw = result.pixmap;
			final int pixelCount = raw.getHeight() * raw.getWidth();
			final ByteBuffer buffer = result.getPixels();
			buffer.position(0);
			// Writes no more pixels than the buffer holds: a 16x8 image needs 128 pixels, or 512
			// bytes.
			final int count = Math.min(pixelCount, buffer.remaining() / 4);
			// each pixel looks up its color by palette row and color index
			for (int i = 0; i < count; ++i){
				// The palette row byte is used unmasked, so a value of 128 or more is a negative
				// index and throws; the color index is masked to 0 to 255.
				buffer.putInt(palettes[paletteData[i]][imgData[i] & 0xff].toRgba());
			}
			// Rewinds so readers of the bitmap start at the first pixel.
			buffer.position(0);
			pixmap = result;
		}
		return pixmap;
	}
}
