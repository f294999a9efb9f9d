package app.game;

public final class ValueMapper extends NonGlobalRule {
    public final Matrix3Wrapper converter;

    public ValueMapper() {
        this.converter = new Matrix3Wrapper();
    }

    @Override
    public final void set(final Context context, final int index, final Context2 inputContext2, final Attributes attributes) {
        // Normal matrix: inverse-transpose of the transform's 3x3 part, built in one reused
        // converter.
        context.set(index, this.converter.setFromMatrix4(inputContext2.transform).invert().transpose());
    }
}
