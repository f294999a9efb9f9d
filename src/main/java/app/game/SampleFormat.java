package app.game;

/**
 * Pixel formats of DS textures, graphics and palettes, in the hardware's order: the id is the
 * number the files store, and bitsPerSample the width of one stored pixel.
 */
public enum SampleFormat {
    /** 3-bit alpha and 5-bit palette index. */
    A3I5(1, 8),
    /** 2-bit palette index. */
    FOUR_COLOR(2, 2),
    /** 4-bit palette index, two per byte (16-colour palettes). */
    PACKED(3, 4),
    /** 8-bit palette index, one per byte (256-colour palettes). */
    DIRECT(4, 8),
    /** 4x4 texel blocks of 2-bit indices. */
    COMPRESSED(5, 2),
    /** 5-bit alpha and 3-bit palette index. */
    A5I3(6, 8),
    /** 16-bit colour without palette. */
    RGB16(7, 16);

    public static final SampleFormat[] ALL = values();

    public final int id;
    public final int bitsPerSample;

    SampleFormat(int id, int bitsPerSample) {
        this.id = id;
        this.bitsPerSample = bitsPerSample;
    }
}
