/*
 * Fixed table of 48 tints in sixteen groups of three. Each tint holds an id, a base color, a shade
 * derived from that color, a threshold and a libGDX Color of the shade. byId is filled once from
 * every constant when the enum class initializes, and fromId looks entries up there, falling back
 * to the first entry. sequence gives an ordering that climbs through each group and back down.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public enum Palette {
    /**
     * The arguments are the id, four 0..255 channel values (the last is 0xFF throughout), and the
     * distance that goes to fadeTowardWhite and is also halved into threshold.
     */
    PAL1_0((byte) 0, new Frame(0x00, 0x00, 0x00, 0xFF), 0),
    PAL1_1((byte) 1, new Frame(0x20, 0x20, 0x2A, 0xFF), 30),
    PAL1_2((byte) 2, new Frame(0xA2, 0xBE, 0xB4, 0xFF), 160),

    PAL2_0((byte) 3, new Frame(0x20, 0x20, 0x2A, 0xFF), 74),
    PAL2_1((byte) 4, new Frame(0x20, 0x20, 0x34, 0xFF), 110),
    PAL2_2((byte) 5, new Frame(0x20, 0x20, 0x2A, 0xFF), 180),

    PAL3_0((byte) 6, new Frame(0x64, 0xaa, 0xfe, 0xFF), 188),
    PAL3_1((byte) 7, new Frame(0x5c, 0x98, 0xcc, 0xFF), 196),
    PAL3_2((byte) 8, new Frame(0x2c, 0x50, 0xc2, 0xFF), 162),

    PAL4_0((byte) 9, new Frame(0x02, 0xb4, 0xd0, 0xFF), 108),
    PAL4_1((byte) 10, new Frame(0x28, 0xbe, 0xc8, 0xFF), 160),
    PAL4_2((byte) 11, new Frame(0x30, 0xac, 0xa6, 0xFF), 172),

    PAL5_0((byte) 12, new Frame(0x32, 0xe8, 0x86, 0xFF), 146),
    PAL5_1((byte) 13, new Frame(0x3e, 0xc8, 0x76, 0xFF), 180),
    PAL5_2((byte) 14, new Frame(0x1e, 0xa2, 0x6c, 0xFF), 180),

    PAL6_0((byte) 15, new Frame(0x4c, 0xf0, 0x2e, 0xFF), 138),
    PAL6_1((byte) 16, new Frame(0x56, 0xd4, 0x34, 0xFF), 174),
    PAL6_2((byte) 17, new Frame(0x14, 0xac, 0x2a, 0xFF), 180),

    PAL7_0((byte) 18, new Frame(0x92, 0xd4, 0x2e, 0xFF), 152),
    PAL7_1((byte) 19, new Frame(0x7e, 0xc4, 0x38, 0xFF), 180),
    PAL7_2((byte) 20, new Frame(0x5c, 0x98, 0x22, 0xFF), 188),

    PAL8_0((byte) 21, new Frame(0xc2, 0xdc, 0x4c, 0xFF), 188),
    PAL8_1((byte) 22, new Frame(0xb4, 0xd6, 0x4a, 0xFF), 220),
    PAL8_2((byte) 23, new Frame(0xb8, 0xc8, 0x38, 0xFF), 222),

    PAL9_0((byte) 24, new Frame(0xfe, 0xbe, 0x18, 0xFF), 150),
    PAL9_1((byte) 25, new Frame(0xfe, 0xba, 0x00, 0xFF), 164),
    PAL9_2((byte) 26, new Frame(0xfe, 0x96, 0x04, 0xFF), 160),

    PAL10_0((byte) 27, new Frame(0xfa, 0x6e, 0x04, 0xFF), 160),
    PAL10_1((byte) 28, new Frame(0xfe, 0x72, 0x00, 0xFF), 180),
    PAL10_2((byte) 29, new Frame(0xf2, 0x48, 0x0a, 0xFF), 182),

    PAL11_0((byte) 30, new Frame(0xba, 0x7c, 0x04, 0xFF), 124),
    PAL11_1((byte) 31, new Frame(0xa4, 0x66, 0x0e, 0xFF), 180),
    PAL11_2((byte) 32, new Frame(0x9a, 0x4a, 0x1c, 0xFF), 210),

    PAL12_0((byte) 33, new Frame(0xfe, 0x30, 0x04, 0xFF), 160),
    PAL12_1((byte) 34, new Frame(0xfe, 0x30, 0x14, 0xFF), 190),
    PAL12_2((byte) 35, new Frame(0xfe, 0x36, 0x38, 0xFF), 214),

    PAL13_0((byte) 36, new Frame(0xfe, 0x08, 0x26, 0xFF), 94),
    PAL13_1((byte) 37, new Frame(0xfa, 0x7c, 0x90, 0xFF), 210),
    PAL13_2((byte) 38, new Frame(0xf8, 0x3c, 0x6a, 0xFF), 172),

    PAL14_0((byte) 39, new Frame(0xfe, 0x4c, 0x92, 0xFF), 126),
    PAL14_1((byte) 40, new Frame(0xfa, 0x3c, 0x88, 0xFF), 146),
    PAL14_2((byte) 41, new Frame(0xda, 0x22, 0x86, 0xFF), 134),

    PAL15_0((byte) 42, new Frame(0xd2, 0x04, 0xee, 0xFF), 86),
    PAL15_1((byte) 43, new Frame(0xa0, 0x50, 0xdc, 0xFF), 170),
    PAL15_2((byte) 44, new Frame(0x9e, 0x28, 0xae, 0xFF), 160),

    PAL16_0((byte) 45, new Frame(0x56, 0x04, 0xde, 0xFF), 82),
    PAL16_1((byte) 46, new Frame(0x54, 0x20, 0xc4, 0xFF), 110),
    PAL16_2((byte) 47, new Frame(0x36, 0x04, 0xc8, 0xFF), 116);

    /**
     * One mutable Color per constant, shared by every user of that constant.
     */
    public Color scratchColor = new Color();
    public static final Palette[] allPalettes = values();
    /**
     * All four names alias the array from the single values() call, so a write through one is seen
     * through all of them.
     */
    public static final Palette[] ALL = allPalettes, VALUES = allPalettes, PALETTES = allPalettes, COLORS = allPalettes;
    /**
     * 80 entries. Groups 1 and 2 run from PAL1_0 up to PAL2_2 and back down to PAL1_1. Each later
     * group climbs to its _2 entry and returns, for example PAL3_0, PAL3_1, PAL3_2, PAL3_1,
     * PAL3_0.
     */
    public static final Palette[] sequence = {
            PAL1_0, PAL1_1, PAL1_2, PAL2_0, PAL2_1, PAL2_2, PAL2_1, PAL2_0, PAL1_2,
            PAL1_1, PAL3_0, PAL3_1, PAL3_2, PAL3_1, PAL3_0, PAL4_0, PAL4_1, PAL4_2,
            PAL4_1, PAL4_0, PAL5_0, PAL5_1, PAL5_2, PAL5_1, PAL5_0, PAL6_0, PAL6_1,
            PAL6_2, PAL6_1, PAL6_0, PAL7_0, PAL7_1, PAL7_2, PAL7_1, PAL7_0, PAL8_0,
            PAL8_1, PAL8_2, PAL8_1, PAL8_0, PAL9_0, PAL9_1, PAL9_2, PAL9_1, PAL9_0,
            PAL10_0, PAL10_1, PAL10_2, PAL10_1, PAL10_0, PAL11_0, PAL11_1, PAL11_2,
            PAL11_1, PAL11_0, PAL12_0, PAL12_1, PAL12_2, PAL12_1, PAL12_0, PAL13_0,
            PAL13_1, PAL13_2, PAL13_1, PAL13_0, PAL14_0, PAL14_1, PAL14_2, PAL14_1,
            PAL14_0, PAL15_0, PAL15_1, PAL15_2, PAL15_1, PAL15_0, PAL16_0, PAL16_1,
            PAL16_2, PAL16_1, PAL16_0};
    /**
     * Declared before the static block, so the map exists when that block fills it after all
     * constants are built.
     */
    public static final ByteObjectMap byId = new ByteObjectMap();

    public byte paletteId;
    public Frame baseColor;
    public Frame shade;
    public int threshold;
    public Color color;

    private Palette(int paletteId, Frame baseColor, int distFromWhite) {
        // Ids 0 to 47 fit in a byte without wrapping.
        this.paletteId = (byte) paletteId;
        this.baseColor = baseColor;
        // Integer halving: the 74 given for PAL2_0 yields 37.
        threshold = distFromWhite / 2;
        shade = baseColor.fadeTowardWhite(distFromWhite);
        // Channels are scaled to libGDX's 0..1 floats with opaque alpha, so a channel of 255
        // becomes 1.0.
        color = new Color(shade.getRed() / 255f, shade.getGreen() / 255f, shade.getBlue() / 255f, 1);
    }

    public static Palette fromId(byte id) {
        if (byId.contains(id)) {
            return (Palette) byId.getValue(id);
        }
        // Unknown ids such as 48 or -1 map to PAL1_0 rather than null.
        return PAL1_0;
    }

    static {
        for (Palette en: values()) {
            byId.put(en.paletteId, en);
        }
    }

    public final Frame getShade() {
        // Returns the stored Frame itself, not a copy.
        return shade;
    }

}
