/*
 * Builds a single layered scene and registers it with GameLoadTask as root, wired to the current
 * output target. A group of gradient, noise and three sprites under palette 572 with one tile
 * layer is combined with a second tile layer and tinted, then combined with one more noise layer.
 * Only build is overridden here, and turnCounter is never touched.
 */
package app.game;

public final class ZoomStage extends Effect {
    public ZoomStage(Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // The closing noise call swaps the 0.0F and 0.75F arguments of the first noise call.
        LayerBuilder layers = Combiner.combine(
            NodeOps.combine(
                    LayerBuilder.create()
                        .group()
                        .add(this.gradient(0, 0.4F))
                        .add(this.noise(4, 0, 0.0F, 0.75F, 0.025F))
                        .add(
                            this.sprite((byte) 2, (short) 1411, 2, 14, 250.0F, 0.9375F, this.context)
                        )
                        .add(
                            this.sprite((byte) 2, (short) 1358, 2, 14, 916.6667F, 0.9375F, this.context)
                        )
                        .add(
                            this.sprite((byte) 2, (short) 1449, 1, 14, 916.6667F, 0.9921875F, this.context)
                        )
                        .apply(this.palette(572))
                        .add(this.tiles(572, 2, 9, 8, 0.5F)),
                    this.tiles(572, 1, 9, 8, 0.5F)
                )
                .add(this.tint(0.4F)),
            this.noise(4, 0, 0.75F, 0.0F, 0.025F)
        );
        this.root = layers;
        layers.setOutput(GameLoadTask.outputTarget);
        GameLoadTask.register(this.root);
        return this;
    }
}
