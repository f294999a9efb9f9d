/*
 * Reads a block of 16-bit pixels from a byte buffer and unpacks each into an opaque 32-bit int.
 * writeValues must run first, because it stores the buffer and the start offset that readBytes and
 * decodePixels rely on.
 */
package app.game;

import java.nio.ByteBuffer;

public class ImageDecoder extends PacketWriter2 {
	public ByteBuffer buffer;

	@Override
	public final void writeValues(final ByteBuffer data, final int... offsets) {
		this.buffer = data;
		final int base = offsets[0];
		// The start is the low 13 bits of the header short times 8, plus offsets[0]; a short of
		// 0x0002 with base 100 gives 116.
		this.sequence = (short) (data.getShort() & 0x1FFF) * 8 + base;
		this.buffer.getShort();
	}

	public byte[] readBytes(final TextureFormat format) {
		this.buffer.position(this.sequence);

		int remaining = 0;
		// The length is clamped to what is left, so a short buffer yields fewer bytes instead of
		// an underflow exception.
		if ((remaining = format.paletteSize) > this.buffer.remaining())
			remaining = this.buffer.remaining();

		final byte[] source;
		this.buffer.get(source = new byte[remaining]);

		return source;
	}

	public final int[] decodePixels(final TextureFormat format) {
		final byte[] image = this.readBytes(format);
		final int[] pixels = new int[image.length / 2];

		for (int i = 0; i < image.length / 2; ++i) {
			// The pair is read little-endian. Each 5-bit field is scaled by 8 into 0..248, so
			// bytes 0x1F, 0x00 give 0xFFF80000.
			final int value = (short) ((image[i * 2] & 0xFF) | ((image[i * 2 + 1] & 0xFF) << 8));
			final int blue = (value & 0x1F) * 8 & 0xFF;
			final int red = ((value & 0x3E0) >> 5) * 8 & 0xFF;
			final int green = ((value & 0x7C00) >> 10) * 8 & 0xFF;
			pixels[i] = (0xFF000000 | blue << 16 | red << 8 | green);
		}

		return pixels;
	}
}
