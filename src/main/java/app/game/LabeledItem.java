/*
 * A `StatBlock` that also carries a text label and a short code, both set at construction and read
 * back through getters.
 */
package app.game;

public final class LabeledItem extends StatBlock {
    public String label;
    public short code;

    /**
     * Every stat argument except `labelText` and `code` is handed to `StatBlock`.
     */
    public LabeledItem(byte kind, byte reqLevel, byte subKind, byte effectStrength, short cooldownSec, short castDelayMs, short targetKind, short statBonus, short specialEffect, String labelText, short code) {
        super(reqLevel, subKind, effectStrength, cooldownSec, castDelayMs, targetKind, statBonus, specialEffect);
        this.label = labelText;
        this.code = code;
    }

    public final String getLabel() {
        return this.label;
    }

    public final short getCode() {
        return this.code;
    }
}
