/*
 * Builds a grouped effect chain and attaches it to the loader scene. A fade group runs first. The
 * next group holds sprites, colour transitions and a fade. A timed split follows with two steps
 * gated on resource 665, another sprite and a blended move. The chain ends with a colour change, a
 * layer reset and a delay.
 */
package app.game;

public final class TerrainBuilder2 extends Effect {
    public TerrainBuilder2(final Context4 context) {
        super(context);
    }

    @Override
    public final Effect build() {
        // Each beginGroup/endGroup pair collects its steps; the resource steps only run under the
        // hasResource(665) condition set for that group.
        layers = MathUtils.blendAll(LayerBuilder.create().beginGroup().add(fadeStep(0, 0.4f)).endGroup().beginGroup()
                .add(spriteStep((byte) 2, (short) 1415, 1, 14, 0.0f, 0.99218750f, blendMode))
                .add(colorStep(14, 0.25f, 0.00000000f, 0.75f, Config.toGdxColor(32767)))
                .add(fadeStep(1, 0.4f)).split().withDuration(0.4f).beginGroup().withCondition(hasResource(665)).add(resourceStep(665, 0, 11, 8, 0.5f))
                .add(resourceStep(665, 1, 11, 8, 0.5f))
                .add(spriteStep((byte) 2, (short) 1420, 2, 16, 0.0f, 0.99218750f, blendMode)).add(layerStep(16, 1)),
                moveStep(16, 2, 1, 0.00000000f, 0.09600f, -0.30004883f, 0.30004883f))
                .add(colorStep(14, 0.75f, 0.75f, 0.00000000f, Config.toGdxColor(32767)))
                .add(layerStep(16, 0)).add(delayStep(0.4f)).endGroup().beginGroup().endGroup();
        // The finished chain is attached to the scene and queued, and the builder itself is
        // returned.
        layers.attachTo(GameLoadTask.scene);
        GameLoadTask.enqueue(layers);
        return this;
    }
}
