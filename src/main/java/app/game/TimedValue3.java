/*
 * Pairs an int time with a short value; getValue and getOwnerId both return that same short.
 */
package app.game;

public final class TimedValue3 {
    public int t;
    public short v;

    public final short getValue() {
        return this.v;
    }

    public final short getOwnerId() {
        return this.v;
    }

    public TimedValue3(int time, short value) {
        this.t = time;
        this.v = value;
    }
}
