package app.game;

/** The snow weather of the 2D map (Stage3 ordinal 6). Stand-in: the tree holds no snow sprites, so it draws nothing. */
public final class SnowOverlay extends OverlayBase {

    public SnowOverlay(Stage3 stage, boolean immediate) {
        super(stage, immediate);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void render(FlippedBatch batch) {
    }
}
