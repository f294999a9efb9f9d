/*
 * Sprite header fields, either read from a buffer or built in code, plus frameIndex, which picks a
 * tile index from frame type, pose, position and the frame clock. The buffer constructor reads a
 * fixed 28-byte record, and the two others build headers with rows and layers set to 1. frameIndex
 * is static and only uses the tile array to bound its result.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteHeader2 {
    public static final SpriteHeader2 INSTANCE = new SpriteHeader2();
    /**
     * Shared empty array that every new header starts with as its tiles.
     */
    public static final PixmapTexture[] EMPTY_TILES = new PixmapTexture[0];
    public short width;
    public short height;
    /** Also the size class (2 draws the sprite at twice the scale); a choice, as the synthetic headers set it to 1. */
    public byte rows;
    public byte layers;
    public byte format;
    public byte compression;
    /** Also the shadow flag (non-zero draws drawWeaponEffect first), as the model header 8202 sets it. */
    public byte stride;
    public byte offsetX;
    public byte offsetY;
    public byte paletteShift;
    public byte bitsPerPixel;
    public byte frameSize;
    public PixmapTexture[] tiles = EMPTY_TILES;

    /**
     * Reads 18 bytes in the buffer's current byte order, then skips 10 more, leaving the buffer at
     * the next record.
     */
    public SpriteHeader2(ByteBuffer src) {
        this.width = src.getShort();
        this.format = src.get();
        this.compression = src.get();
        this.stride = src.get();
        // unused header bytes are skipped
        src.get();
        src.get();
        this.bitsPerPixel = src.get();
        src.get();
        this.frameSize = src.get();
        src.get();
        this.rows = src.get();
        this.layers = src.get();
        this.offsetX = src.get();
        this.offsetY = src.get();
        this.paletteShift = src.get();
        this.height = src.getShort();

        src.position(src.position() + 10);
        // A format-2 header with height 2 gets a fixed palette shift of -16, replacing the byte
        // read.
        if (this.format == 2 && this.height == 2) {
            this.paletteShift = -16;
        }
    }

    public SpriteHeader2(byte format, short width, short height) {
        this.width = width;
        this.height = height;
        this.rows = 1;
        this.layers = 1;
        this.format = format;
        // Only width 8202 gets these extra fields; other widths keep zero in them.
        if (width == 8202) {
            this.frameSize = 8;
            this.offsetY = 16;
            this.paletteShift = 0;
            this.stride = 2;
        }
    }

    /**
     * Default header, used by INSTANCE: frameSize 8, height 196, the other byte fields zero.
     */
    public SpriteHeader2() {
        this.frameSize = 8;
        this.height = 196;
        this.rows = 1;
        this.layers = 1;
    }

    /**
     * ANIM_ORDER steps 0, 1, 3, 2, 3, 1 so the six-step cycle returns through the middle frames.
     */
    public static int[] ANIM_OFFSETS_A = new int[]{0, 1, 0, 2};
    public static int[] ANIM_OFFSETS_B = new int[]{0, 2};
    public static int[] ANIM_ORDER = new int[]{0, 1, 3, 2, 3, 1};

    /**
     * Example: frame 7, pose 2, position 5 gives ANIM_OFFSETS_A[1] + 6 = 7. Position is taken
     * modulo 2 or 4 as an array index, so a negative position makes the lookup throw.
     */
    public static int frameIndex(PixmapTexture[] tiles, int frame, byte pose, int position, boolean animated) {

        int index = 0;

        switch (frame) {

            case 5:
            case 12: {
                switch (pose) {

                    case 0: {
                        // Frames 5 and 12 alternate between two tiles per pose based on position
                        // parity; pose 3 yields 4 or 6.
                        index = 2 + position % 2;
                        break;
                    }

                    case 2: {
                        index = 4 + position % 2;
                        break;
                    }

                    case 3: {
                        index = ANIM_OFFSETS_B[position % 2] + 4;
                        break;
                    }

                    default: {
                        index = position % 2 + 0;
                    }
                }
                break;
            }

            case 8:
            case 19: {
                index = 0;
                break;
            }

            case 13:
            case 14: {
                switch (pose) {
                    case 0: {
                        index = 2;
                        break;
                    }

                    case 2: {
                        index = 4;
                        break;
                    }

                    case 3: {
                        if (frame == 13) {
                            index = 4;
                        } else {
                            index = 6;
                        }
                        break;
                    }
                    default: {
                        index = 0;
                    }
                }
                // When animated, adds 0 or 1 from the frame clock, switching every 333 time units.
                if (animated) {
                    index += (int) (FrameClock.frameTime / 333L % 2L);
                }

                break;
            }

            case 18: {
                if (pose == 2) {
                    index = 12;
                    break;
                }
                if (animated) {
                    // Cycles every 240 time units; 1000 gives 4 % 6 = 4 and ANIM_ORDER[4] = 3.
                    // Without animation index stays 0 and maps to 0.
                    index = (int) (FrameClock.frameTime / 240L % 6L);
                }

                index = ANIM_ORDER[index];
                break;
            }

            case 21: {
                if (animated) {
                    // Twenty steps of 120 time units, giving tiles 0 to 19.
                    index = (int) (FrameClock.frameTime / 120L % 20L);
                }
                break;
            }

            case 22: {
                if (animated) {
                    index = (int) (FrameClock.frameTime / 240L % 6L);
                }

                index = ANIM_ORDER[index];
                break;
            }

            case 29: {
                index = 7;
                if (animated) {
                    // Five steps from base 7, giving tiles 7 to 11.
                    index = (int) (FrameClock.frameTime / 240L % 5L) + index;
                }

                break;
            }

            default: {
                // Four-step walk per pose using ANIM_OFFSETS_A; pose 1 and unlisted poses use base
                // 0, pose 0 base 3, pose 2 base 6, pose 3 base 9.
                switch (pose) {
                    case 0: {
                        index = ANIM_OFFSETS_A[position % 4] + 3;
                        break;
                    }

                    case 2: {
                        index = ANIM_OFFSETS_A[position % 4] + 6;
                        break;
                    }

                    case 3: {
                        index = ANIM_OFFSETS_A[position % 4] + 9;
                        break;
                    }
                    default: {
                        index = ANIM_OFFSETS_A[position % 4] + 0;
                    }
                }

                break;
            }
        }

        // Any index beyond the tile array falls back to 0; with 8 tiles, frame 29 at step 3 gives
        // 10 and returns 0.
        if (index >= tiles.length) {
            return 0;
        }

        return index;
    }

}
