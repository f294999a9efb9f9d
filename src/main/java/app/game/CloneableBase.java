/*
 * Base type that computes an int from a GbaRom; clone gives a shallow copy that shares every field
 * value.
 */
package app.game;

public abstract class CloneableBase implements Cloneable {
    public abstract int evaluate(GbaRom obj);

    @Override
    public final CloneableBase clone() {
        try {
            return (CloneableBase) super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
