/*
 * Builds a layer chain for an effect and registers it for loading. build assembles a nested chain
 * of sprite, motion, toggle and frame layers between a start and an end layer. It stores the chain
 * as the timeline, binds it to the shared load context and registers it with GameLoadTask, then
 * returns this effect so the call can be chained.
 */
package app.game;

public final class EffectPanel extends Effect {
    public EffectPanel(final Context4 t) {
        super(t);
    }

    @Override
    public final Effect build() {
        // Ten sprite layers share every argument but the fifth, which steps by 83.33 from 0 to
        // 750; two more use other sprite ids at 1083.33 and 2000. The frame layer with index 1 is
        // joined to the whole chain by NodeOps.combine rather than appended, and toggleLayer(14,
        // 1) sits inside the combined chain while toggleLayer(14, 0) follows it.
        final LayerBuilder chain = NodeOps.combine(
                LayerBuilder.create().nest()
                        .mixedSubSpriteA(this.startLayer(0, 0.4f))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 0.0f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 83.333336f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 166.66667f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 250.0f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 333.33334f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 416.66666f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 500.0f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 583.3333f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 666.6667f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1542, 1, 14, 750.0f, 0.8984375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1445, 2, 14, 1083.3334f, 0.859375f, this.layerTarget))
                        .mixedSubSpriteA(this.spriteLayer((byte) 2, (short) 1376, 2, 14, 2000.0f, 0.0f, this.layerTarget))
                        .mixedSubSpriteA(this.motionLayer(2, 0, 1040.0f, 960.0f))
                        .mixedSubSpriteA(this.motionLayer(2, 1, 1600.0f, 320.0f))
                        .mixedSubSpriteA(this.toggleLayer(14, 1))
                        .withSource(this.sourceFor(439))
                        .mixedSubSpriteA(this.frameLayer(439, 0, 9, 8, 0.25f)),
                this.frameLayer(439, 1, 9, 8, 0.25f)
        )
                .mixedSubSpriteA(this.toggleLayer(14, 0))
                .mixedSubSpriteA(this.endLayer(0.4f))
                .OffsetAlpha2D()
                .nest()
                .OffsetAlpha2D();
        // GameLoadTask.register reads this.timeline, so the assignment has to come before it.
        this.timeline = chain;
        chain.bind(GameLoadTask.context);
        GameLoadTask.register(this.timeline);
        return this;
    }
}
