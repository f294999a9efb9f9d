/*
 * Holds seven byte flags, each zero after construction, with no behaviour of its own.
 */
package app.game;

public final class FrameBytes {

    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte flagD;
    public byte flagE;
    public byte flagF;
    public byte flagG;

    public FrameBytes() {
        flagA = 0;
        flagB = 0;
        flagC = 0;
        flagD = 0;
        flagE = 0;
        flagF = 0;
        flagG = 0;
    }
}
