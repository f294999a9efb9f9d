/*
 * Maps a level to a size: 1 gives 16, 2 gives 256.
 */
package app.game;

public abstract class BitDepths {

    public static int resolveBits(int level) {
        return bitsForLevel(level);
    }

    public static int bitsForLevel(int level) {
        if (level == 1) {
            return 16;
        }
        if (level == 2) {
            return 256;
        }
        // Any other level throws a NullPointerException, since null is thrown.
        throw null;
    }
}
