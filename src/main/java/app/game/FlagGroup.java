package app.game;

/**
 * One row of the settings screen's flag table: a label and a toggle for each of the three columns
 * (texts 1360 to 1362), each toggle one bit of the character's flag mask.
 */
public final class FlagGroup {
    public final byte group;
    public final TextLabel2 label;
    public final ToggleButtonWidget[] toggles = new ToggleButtonWidget[3];

    public FlagGroup(byte group, TeleportRequest data) {
        this.group = group;
        // The row names are not in the tree: each row shows its number.
        this.label = new TextLabel2(String.valueOf(group + 1));
        this.label.setStyle("label-settings-title-small");
        for (int i = 0; i < this.toggles.length; ++i) {
            this.toggles[i] = new ToggleButtonWidget();
            this.toggles[i].setStyle("togglebutton-small");
            this.toggles[i].setSelected(data != null && (data.mask & this.bit(i)) != 0);
        }
    }

    /** The bit of column i: three bits a row, row 0 in the lowest bits (the order is a choice). */
    public final int bit(int i) {
        return 1 << this.group * 3 + i;
    }

    public final Widget[] getRow() {
        return new Widget[] {this.label, this.toggles[0], this.toggles[1], this.toggles[2]};
    }

    /** This row's bits of the mask, from its selected toggles. */
    public final short getMask() {
        int mask = 0;
        for (int i = 0; i < this.toggles.length; ++i) {
            if (this.toggles[i].isSelected()) {
                mask |= this.bit(i);
            }
        }
        return (short) mask;
    }
}
