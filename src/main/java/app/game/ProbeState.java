/*
 * Mutable holder for an int table that starts with 16 slots, plus six public int counters and
 * bounds.
 */
package app.game;

public final class ProbeState {

    public int[] table;

    public int size;

    public int mask;

    public int capacity;

    public int count;

    public int end;

    public int start;

    public ProbeState() {
        this.table = new int[16];
    }
}
