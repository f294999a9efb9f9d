package app.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A palette read from ROM data as RGBA8888 colours. Each entry is a little-endian 15-bit colour
 * (red in bits 0-4, green 5-9, blue 10-14), widened by 3 bits and opaque.
 */
public final class ColorPalette implements Cloneable {
    public int[] colors;

    /**
     * Reads the palette at offset: LZ77-compressed data gives as many colours as it expands to,
     * plain data one bank of 16 colours (mode 1) or 256 colours (mode 2).
     */
    public ColorPalette(int mode, int offset, ByteBuffer buffer) {
        ByteBuffer source;
        int start;
        int count;
        ByteBuffer view = buffer.duplicate();
        view.position(offset);
        if (StringUtil4.readFlag(view, 1) > 0) {
            byte[] data = StringUtil4.decompress(offset, buffer);
            source = ByteBuffer.wrap(data);
            start = 0;
            count = data.length / 2;
        } else {
            source = buffer;
            start = offset;
            count = BitDepths.bitsForLevel(mode);
        }
        source = source.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        this.colors = new int[count];
        for (int i = 0; i < count; i++) {
            this.colors[i] = toRgba8888(source.getShort(start + i * 2));
        }
    }

    private ColorPalette(int[] colors) {
        this.colors = colors;
    }

    private static int toRgba8888(short color) {
        int red = (color & 31) << 3;
        int green = (color >> 5 & 31) << 3;
        int blue = (color >> 10 & 31) << 3;
        return red << 24 | green << 16 | blue << 8 | 255;
    }

    @Override
    public ColorPalette clone() {
        return new ColorPalette(this.colors.clone());
    }
}
