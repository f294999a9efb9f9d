package app.game;

/**
 * Lantern effect.
 *
 * <p>Creates a layer with one emitter, attaches it to the director and registers it.
 * Does not persist.</p>
 */
public final class LanternEffect extends Effect {
    public LanternEffect(Context4 unit) {
        super(unit);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isLockedOut(boolean result) {
        // The argument is ignored, so this effect never persists.
        return false;
    }

    /**
     * Builds the lantern layer with a single emitter tagged {@code "spawn_lanterns"}, attaches it to
     * {@link GameLoadTask#director} and registers it with {@link GameLoadTask}.
     */
    @Override
    public final Effect build() {
        this.layer = LayerBuilder.create()
                .withDefaults()
                .addEmitter(emitter((byte) 2, (short) 1925, 1, 14, 0.2f, 0.8f, this.resource))
                .withTag(label("spawn_lanterns"))
                .build();
        // The layer is attached to the director before being registered through addLayer.
        this.layer.addTo(GameLoadTask.director);

        // Add custom layer
        GameLoadTask.addLayer(this.layer);

        // Returns this effect, with the new layer stored in layer.
        return this;
    }
}
