/*
 * Parses one texture tile header and then decodes that tile's pixel indices. writeValues must run
 * first, because decodePixels seeks the stored buffer to the offset it computed.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Decodes a single texture tile record, handling pixel format detection.
 */
public final class Tex0Image extends PacketWriter2
{
	public ByteBuffer sourceBuffer;
	public short flagsWord;
	public byte flagsByte;

	public short tileWidth;
	public short tileHeight;
	public TextureFormat pixelFormat;
	public byte flipBit;

	/**
	 * Reads tile header fields from the buffer.
	 */
	@Override
	public final void writeValues(ByteBuffer source, int... trailing)
	{
		sourceBuffer = source;
		// The first short is an unsigned count of 8-byte units; for example 0x0010 gives offset
		// 128.
		sequence = (source.getShort() & 0xFFFF) * 8;
		flagsWord = source.getShort();
		source.get();
		flagsByte = source.get();
		source.get();
		source.get();

		// Bits of flagsWord: 13 is the flip bit, 10-12 the format code, 7-9 the height exponent
		// and 4-6 the width exponent.
		flipBit = (byte) ((flagsWord >> 13) & 1);
		byte rawFormat = (byte) ((flagsWord >> 10) & 7);

		// A code that matches no format falls back to UNSUPPORTED2.
		pixelFormat = TextureFormat.UNSUPPORTED2;
		for (TextureFormat fmt : TextureFormat.values()) {
			if (fmt.formatCode == rawFormat) {
				pixelFormat = fmt;
				break;
			}
		}

		// Size is 8 shifted left by the 3-bit exponent, so 3 gives 64.
		tileHeight = (short) Math.abs(8 << ((flagsWord >> 7) & 7));
		tileWidth = (short) Math.abs(8 << ((flagsWord >> 4) & 7));

		if (tileWidth == 0) {
			tileWidth = (flagsByte & 3) != 2 ? (short) 256 : (short) 512;
		}
		if (tileHeight == 0) {
			tileHeight = ((flagsByte >> 4) & 3) != 2 ? (short) 256 : (short) 512;
		}

		// UNSUPPORTED1 takes its base offset from trailing[1] and every other format from
		// trailing[0].
		if (pixelFormat == TextureFormat.UNSUPPORTED1) {
			sequence += trailing[1];
		}
		else {
			sequence += trailing[0];
		}
	}

	public final byte[] readIndices() { return decodePixels(); }

	/**
	 * Decodes the tile pixel data, handling 2bpp and 4bpp unpacking.
	 */
	public final byte[] decodePixels()
	{
		sourceBuffer.position(sequence);
		// Width × height × bit depth / 8 bytes; a 64×64 tile at 4 bits reads 2048.
		byte[] pixels = new byte[tileWidth * tileHeight * pixelFormat.bitDepth / 8];
		sourceBuffer.get(pixels);

		if (pixelFormat == TextureFormat.BPP4) {
			pixels = ByteLayouts.splitNibbles(pixels);
		}
		else if (pixelFormat == TextureFormat.BPP2) {
			// Each byte expands to four 2-bit indices, lowest bits first; 0b11100100 gives 0, 1,
			// 2, 3.
			int out = 0;
			byte[] expanded = new byte[pixels.length * 4];
			for (int i = 0; i < pixels.length; i++) {
				expanded[out++] = (byte) (pixels[i] & 3);
				expanded[out++] = (byte) ((pixels[i] >> 2) & 3);
				expanded[out++] = (byte) ((pixels[i] >> 4) & 3);
				expanded[out++] = (byte) ((pixels[i] >> 6) & 3);
			}
			pixels = expanded;
		}

		return pixels;
	}
}
