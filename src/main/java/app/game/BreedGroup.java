/*
 * The constants carry byte codes 1 to 16; BY_CODE maps a raw code back to its constant, and ALL
 * caches values() once.
 */
package app.game;

/** Egg breeding compatibility group. */
public enum BreedGroup {
    GROUP1(1),
    GROUP2(2),
    GROUP3(3),
    GROUP4(4),
    GROUP5(5),
    GROUP6(6),
    GROUP7(7),
    GROUP8(8),
    GROUP9(9),
    GROUP10(10),
    GROUP11(11),
    GROUP12(12),
    GROUP13(13),
    GROUP14(14),
    CANT_BREED(15),
    GENDERLESS(16);

    public static final BreedGroup[] ALL = values();
    public final byte code;
     public static final ByteObjectMap BY_CODE;

    static {
        BY_CODE = new ByteObjectMap();
        for (BreedGroup g : values()) {
            BY_CODE.put(g.code, g);
        }
    }

    BreedGroup(int c) { this.code = (byte) c; }
}
