package app.game;

/**
 * Shows a power-of-two setting as its multiplier: 0 as "0x", otherwise 2^value, so 3 shows "8x".
 */
public final class MultiplierSpinner extends NumericSpinner {
    public MultiplierSpinner(BoundedIntSetting setting) {
        super(setting);
    }

    @Override
    public final String getSuffix() {
        return (this.value < 1 ? 0 : 1 << this.value) + "x";
    }
}
