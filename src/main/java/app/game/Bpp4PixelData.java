/*
 * Hands back the stored 4-bit-per-pixel bytes unchanged when asked for the BPP4 format; any other
 * format throws a RuntimeException.
 */
package app.game;

public final class Bpp4PixelData extends ImageDecoder {
    public final byte[] pixelData;

    public Bpp4PixelData(final byte[] pixelData) {
        super();
        this.pixelData = pixelData;
    }

    @Override
    public final byte[] readBytes(final TextureFormat depth) {
        if (depth == TextureFormat.BPP4) {
            return this.pixelData;
        }
        throw new RuntimeException();
    }
}
