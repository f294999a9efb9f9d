/*
 * Builds a layered visual effect: a fade, five emitters on the effect's texture, bounds, and
 * sprites masked and blended under a glow pair, followed by a wave and a shake, all flattened into
 * one layer. build() stores that layer, gives it the loader pool as its mode and registers it with
 * GameLoadTask.
 */
package app.game;

/**
 * Layered effect of emitters, sprites, glows, a wave and a shake.
 */
public final class PulseLayout extends Effect {

    public PulseLayout(Context4 channeler) {
        super(channeler);
    }

    /** {@inheritDoc} */
    @Override
    public final Effect build() {
        // Flag 14 is set to 1 before the glow and sprite group and back to 0 after the wave. The
        // two glow calls swap their 0 and 0.5 arguments.
        LayerBuilder layer = NodeOps.combine(ColorBlend.blend(LayerBuilder
        .create()
        .flatten()
            .add(fade(1, 0.4f))
            .add(emitter((byte)2, (short) 1466, 1, 16,       0.0f, 0.78125f,   this.texture))
            .add(emitter((byte)2, (short) 1480, 2, 16,       500f, 0.625f,     this.texture))
            .add(emitter((byte)2, (short) 1376, 2, 16,      1000f, 0f,         this.texture))
            .add(emitter((byte)2, (short) 1511, 0, 16, 416.66666f, 0.390625f,  this.texture))
            .add(emitter((byte)2, (short) 1475, 1, 16,  583.3333f, 0.9921875f, this.texture))
            .add(bounds(2, 1, 480.0F, 480.0F))
            .add(setFlag(14, 1))
            .add(glow(4, 0x5980, 0f, 0.5f, 0.05f))
            .mask(loadMask(    316))
            .add(sprite(316, 0, 11,  8, 0.5f))
            .add(sprite(316, 1, 11,  8, 0.5f))
            , sprite(316, 2, 11,  8, 0.5f), 0.2f)
            .add(glow(4, 0x5980, 0.5f, 0f, 0.05f))
            , wave(16, 2, 3,   0.032f,       0.016f, 0.30004883f, 0f))
        .add(setFlag(14, 0))
        .add(shake(0.4f))
        .finish()
        .flatten()
        .finish();
        // register() is passed this.layer, so the field must be assigned before that call.
        this.layer = layer;
        layer.setMode(GameLoadTask.pool);
        GameLoadTask.register(this.layer);
        // Returns the effect itself, not the built layer.
        return this;
    }
}
