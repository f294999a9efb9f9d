package app.game;

public final class RotatedView extends OverworldGameObject {

    /**
     * Passes 64 (128 / 2) to the base and calls rotate with -90 degrees about the Y
     * axis.
     */
    public RotatedView(final ModelLoader model) {

        super(model, 128.0f / 2.0f);

        this.rotate(new Vector3(0.0f, 1.0f, 0.0f), -90.0f);
    }

    @Override
    public final void applyOffset(final Vector3 normal) {
        super.applyOffset(normal);
    }
}
