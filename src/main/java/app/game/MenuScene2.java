package app.game;

/**
 * Effect scene made of a fade, two sprite layers and two sprites,
 * followed by a fade out.
 */
public final class MenuScene2 extends Effect {

    public MenuScene2(Context4 unit) {
        super(unit);
    }

    /**
     * Builds the layer chain, links it to the current initial layer and registers it.
     */
    @Override
    public Effect build() {
        // sprite(380, 1, ...) is combined with the open group, not added inside it. fadeOut and
        // the rest follow on the combined result.
        LayerBuilder layer = NodeOps.combine(
                LayerBuilder.create()
                        .open()
                            .add(fade(0, 0.4f))
                        .close()
                        .open()
                            .add(spriteLayer((byte) 2, (short) 1478, 1, 14, 0.0f, 0.8984375f, this.sheet))
                            .add(spriteLayer((byte) 2, (short) 1462, 2, 14, 166.66667f, 0.9375f, this.sheet))
                            .withFilter(filter(380))
                            .add(sprite(380, 0, 9, 8, 0.5f)),
                sprite(380, 1, 9, 11, 0.5f))
                .add(fadeOut(0.4f))
                .close()
                .open()
                .close();

        // chain is set before linking, so addLayer registers the same builder that now has
        // initialLayer as its source.
        this.chain = layer;
        layer.setSource(GameLoadTask.initialLayer);
        GameLoadTask.addLayer(this.chain);
        return this;
    }
}
