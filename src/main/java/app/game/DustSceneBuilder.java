/*
 * Assembles this effect's layer sequence and registers it. The chain holds an opening fade group,
 * then a group with frames 1, 0 and 2 of group 225, a layer switch, a particle line and a sprite.
 * That chain is merged with a second sprite through NodeOps.combine; a pause, a layer reset and an
 * empty group are then added to the merged result.
 */
package app.game;

// Builds the layered effect sequence for this effect and registers it
public final class DustSceneBuilder extends Effect {
    public DustSceneBuilder(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        layers = NodeOps.combine(LayerBuilder.create()
                .beginGroup()
                    .add(fade(1, 0.4F))
                    .endGroup()
                    .beginGroup()
                        .attach(group(225))
                        .add(frame(225, 1, 11, 8, 0.5F))
                        .add(frame(225, 0, 11, 8, 0.5F))
                        .add(frame(225, 2, 11, 8, 0.5F))
                        .add(layer(16, 1))
                        .add(particleLine(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                        .add(sprite((byte) 2, (short) 1438, 1, 16, 0.0F, 0.9921875F, scale)),
                    sprite((byte) 2, (short) 1420, 2, 16, 166.66667F, 0.9921875F, scale))
                        .add(pause(0.4F))
                        .add(layer(16, 0))
                        .endGroup()
                    .beginGroup()
                .endGroup();
        // The merged layers are bound to the shared load context and then registered; build
        // returns this so the call can be chained.
        layers.bind(GameLoadTask.context);
        GameLoadTask.register(this.layers);
        return this;
    }
}
