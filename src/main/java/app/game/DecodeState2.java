/*
 * Working state for a decode: grid sizes on three axes and a cells array. flags is created up
 * front; the other references start null until set.
 */
package app.game;

public final class DecodeState2 {
    public ModelHolder flags;
    public ProbeState tileType;
    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public int[] cells;

    public DecodeState2() {
        this.flags = new ModelHolder();
    }
}
