/*
 * Texture formats, each carrying a format code, a bit depth and a palette size, with codes running
 * from 1 to 7 in declaration order.
 */
package app.game;

public enum TextureFormat {
    A3I5((byte) 1, (byte) 8, 64),
    BPP2((byte) 2, (byte) 2, 8),
    BPP4((byte) 3, (byte) 4, 32),
    BPP8((byte) 4, (byte) 8, 512),
    UNSUPPORTED1((byte) 5, (byte) 2, 512),
    GX_TEXFMT_A5I3((byte) 6, (byte) 8, 16),
    /**
     * UNSUPPORTED2 is the only entry with a palette size of 0 and a bit depth of 16.
     */
    UNSUPPORTED2((byte) 7, (byte) 16, 0);

    public byte formatCode, bitDepth;
    public int paletteSize;

    private TextureFormat(byte formatCode, byte bitDepth, int paletteSize) {
        this.formatCode = formatCode;
        this.bitDepth = bitDepth;
        this.paletteSize = paletteSize;
    }

}
