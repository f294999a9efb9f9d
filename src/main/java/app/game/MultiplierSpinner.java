/*
 * The suffix shows 1 << value, so value 3 reads 8x and values below 1 read 0x.
 */
package app.game;

public final class MultiplierSpinner extends NumericSpinner {
    public MultiplierSpinner(BoundedIntSetting setting) {
        super(setting);
    }

    @Override
    public final String getSuffix() {
        return (this.value < 1 ? 0 : 1 << this.value) + "x";
    }
}
