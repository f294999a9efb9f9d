/*
 * Expression node that ignores the GbaRom it is given and returns its fixed int.
 */
package app.game;

public final class ConstantValue extends CloneableBase {
    public final int value;

    public ConstantValue(int value) {
        this.value = value;
    }

    @Override
    public int evaluate(GbaRom resources) {
        return this.value;
    }
}
