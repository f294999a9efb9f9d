/*
 * Immutable holder for one int value set at construction.
 */
package app.game;

public final class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
