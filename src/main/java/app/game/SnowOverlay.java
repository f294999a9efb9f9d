package app.game;

/** The snow weather of the 2D map (MapWeather ordinal 6). Stand-in: the tree holds no snow sprites, so it draws nothing. */
public final class SnowOverlay extends OverlayBase {

    public SnowOverlay(MapWeather stage, boolean immediate) {
        super(stage, immediate);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void render(FlippedBatch batch) {
    }
}
