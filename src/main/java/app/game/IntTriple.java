/*
 * Mutable holder for three ints, all set together by the constructor.
 */
package app.game;

public final class IntTriple {
    public int x;
    public int y;
    public int z;
    public IntTriple(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
