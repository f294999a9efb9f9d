/*
 * Holds nine kind bytes, eight value shorts and one extra byte as public mutable fields, read
 * through plain getters and copied wholesale by copyFrom. Static helpers pack one kind and one
 * value into a 16-bit short, with 6 bits of kind above 10 bits of value, and unpack them again,
 * mapping an all-ones field back to -1.
 */
package app.game;

public final class PackedState {

    public byte kind0 = 0;
    public short value0 = 0;
    public byte kind1 = 0;
    public short value1 = 0;
    public byte kind2 = 0;
    /**
     * value2, value3 and value5 start at -1, the same sentinel unpackValue returns for an all-ones
     * field; the other values start at 0.
     */
    public short value2 = -1;
    public byte kind3 = 0;
    public short value3 = -1;
    public byte kind4 = 0;
    public short value4 = 0;
    public byte kind5 = 0;
    public short value5 = -1;
    public byte kind6 = 0;
    public short value6 = 0;
    public byte kind7 = 0;
    public short value7 = 0;
    public byte kind8 = 0;
    public byte extra;

    /** Packs a 6-bit kind into the high bits and a 10-bit value into the low bits. */
    public static short pack(byte kind, short value) {
        // Bits above each width are dropped. Kind 5 with value 300 gives 5<<10 | 300 = 5420, while
        // value 1500 keeps only 1500 & 0x3FF = 476. Kind -1 with value -1 packs to 0xFFFF.
        return (short) ((kind & 0x3F) << 10 | (value & 0x3FF));
    }

    public static short unpackValue(short packed) {
        // An all-ones field, 1023, reads back as -1, so 1023 cannot round-trip as an ordinary
        // value.
        return (packed & 0x3FF) == 0x03FF ? -1 : (short) (packed & 0x3FF);
    }

    public static byte unpackKind(short packed) {
        // Masking with 0xFFFF before the shift stops sign extension, so the kind is always 0..63.
        // A kind of 63 reads back as -1; for example, 0xFFFF unpacks to kind -1.
        return (byte) ((packed & 0xFFFF) >> 10) == 0x3F ? -1 : (byte) ((packed & 0xFFFF) >> 10);
    }

    public final byte getKind0() {
        return kind0;
    }

    /** The body kind the avatar is drawn with (kind0). */
    public final byte getTintMode() {
        return kind0;
    }

    public final short getValue0() {
        return value0;
    }

    public final byte getKind1() {
        return kind1;
    }

    public final short getValue1() {
        return value1;
    }

    public final byte getKind2() {
        return kind2;
    }

    public final short getValue2() {
        return value2;
    }

    public final byte getKind3() {
        return kind3;
    }

    public final short getValue3() {
        return value3;
    }

    public final byte getKind4() {
        return kind4;
    }

    public final short getValue4() {
        return value4;
    }

    public final byte getKind5() {
        return kind5;
    }

    public final short getValue5() {
        return value5;
    }

    public final byte getKind6() {
        return kind6;
    }

    public final short getValue6() {
        return value6;
    }

    public final byte getKind7() {
        return kind7;
    }

    public final short getValue7() {
        return value7;
    }

    public final byte getKind8() {
        return kind8;
    }

    /**
     * Overwrites every field, including extra, with the source's value; a null source throws
     * NullPointerException.
     */
    public final void copyFrom(PackedState source) {
        kind0 = source.kind0;
        value0 = source.value0;
        kind1 = source.kind1;
        value1 = source.value1;
        kind2 = source.kind2;
        value2 = source.value2;
        kind3 = source.kind3;
        value3 = source.value3;
        kind4 = source.kind4;
        value4 = source.value4;
        kind5 = source.kind5;
        value5 = source.value5;
        kind6 = source.kind6;
        value6 = source.value6;
        kind7 = source.kind7;
        value7 = source.value7;
        kind8 = source.kind8;
        extra = source.extra;
    }
}
