package app.game;

/**
 * The "rotate" line of an atlas region: "true" or 90 when packing turned the region 90 degrees,
 * "false" or another angle when it did not.
 */
public final class RotateParser implements AttributeHandler {
    public final String[] values;

    public RotateParser(String[] values) {
        this.values = values;
    }

    @Override
    public void apply(Object target) {
        String value = this.values[1];
        int degrees = value.equals("true") ? 90 : value.equals("false") ? 0 : Integer.parseInt(value);
        ((ItemData) target).flipped = degrees == 90;
    }
}
