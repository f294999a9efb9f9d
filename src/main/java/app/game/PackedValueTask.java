/*
 * Runnable that packs two values into one byte and passes it to a move dialog's onInput.
 */
package app.game;

public final class PackedValueTask implements Runnable {
    public final BattleMoveDialog target;
    public final byte highNibble;
    public final byte lowNibble;

    public PackedValueTask(BattleMoveDialog n, byte b, byte b2) {
        this.target = n;
        this.lowNibble = b;
        this.highNibble = b2;
    }

    @Override
    public final void run() {
        // Low value goes in bits 0-3 and high in bits 4-7: low 3 and high 2 give 0x23 (35); a low
        // value above 15 overlaps the high bits.
        this.target.onInput((byte)(this.lowNibble | this.highNibble << 4));
    }
}
