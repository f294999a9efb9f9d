package app.game;

public abstract class ByteLayouts {

    /**
     * Each input byte becomes two output bytes, low nibble first and then high nibble, so the
     * output is twice as long. For example, 0xA3 gives 0x03 and then 0x0A.
     */
    public static byte[] splitNibbles(byte[] tile) {
        byte[] buffer = new byte[tile.length * 2];
        for (int i = 0; i < tile.length; i++) {
            buffer[i * 2] =     (byte)((tile[i] & 0x0F));
            // Masking before the shift keeps the result in 0..15, because the masked int is never
            // negative and so no sign bit is shifted in.
            buffer[i * 2 + 1] = (byte)((tile[i] & 0xF0) >> 4);
        }

        return buffer;
    }

    // Converts image data stored tile by tile into row-major order
    //
    // src buffer contains the image data in a tile layout
    public static byte[] untile(byte[] src, int sizeX, int sizeY, int bpp, int tileSize) {
        // dst buffer will contain the destination image data in an untiled format
        byte[] dst = new byte[src.length];
        // For example, 8-pixel tiles at 4 bpp give 4 bytes per tile row. A width or height that is
        // not a multiple of tileSize drops the partial tiles.
        int tilePitch = (tileSize * bpp) / 8; // one tile row is "tilePitch" bytes wide
        int tilesX = sizeX / tileSize; // number of tiles per row
        int tilesY = sizeY / tileSize; // number of tile rows
        for (int k = 0, i = 0; i < tilesY; i++)
            for (int j = 0; j < tilesX; j++)
                for (int l = 0; l < tileSize; l++)
                    for (int m = 0; m < tilePitch; m++) {
                        int d = 0;
                        d += m;                                          // byte within the tile row
                        d += l * tilePitch * tilesX;                     // row within the current tile
                        d += j * tilePitch;                              // offset of current tile
                        d += i * tilesX * tileSize * tilePitch;          // offset of current tile row
                        // Positions past either buffer are skipped, so any dst bytes that are
                        // never written stay zero.
                        if (d < dst.length && k < src.length) {
                            dst[d] = src[k++];
                        }
                    }
        return dst;
    }
}
