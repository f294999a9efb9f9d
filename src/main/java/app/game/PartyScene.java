/*
 * Builds a party animation for a unit as a nested LayerBuilder chain of sprites, a glow, slices,
 * sweeps, tints, a shake and a fade. The chain is wrapped twice by ColorBlend.blend and once by
 * AudioMixUtil.mixWithGain. build() stores the chain as root, applies the default layer options,
 * registers it and returns this effect.
 */
package app.game;

public final class PartyScene extends Effect {

    @Override
    public final Effect build() {
        // Read inside-out. mixWithGain takes the chain up to tint(14, 1), plus slice 679 part 1
        // and 0.32f. The inner blend takes that result continued through the sprite at 500.0f,
        // plus the sprite at 666.6667f and 0.52f. The outer blend adds slice 679 part 0 and 0.72f
        // before the fade and the two closing tints.
        LayerBuilder chain = ColorBlend.blend(ColorBlend.blend(
                AudioMixUtil.mixWithGain(LayerBuilder.create()
                        .group()
                        .then(this.sprite((byte) 2, (short) 1426, 1, 14, 0.0f, 0.625f, texture))
                        .then(this.sprite((byte) 2, (short) 1426, 1, 14, 666.6667f, 0.3125f, texture))
                        .then(this.sweep(0, 0.3f))
                        .with(this.glow(679))
                        .end()
                        .group()
                        .then(this.slice(679, 0, 11, 8, 0.25f))
                        .then(this.sprite((byte) 2, (short) 1444, 1, 14, 0.0f, 0.9921875f, texture))
                        .then(this.tint(14, 1)),
                        this.slice(679, 1, 9, 8, 0.25f),
                        0.32f)
                        .then(this.sweep(1, 0.25f))
                        .then(shake(16, 2, 6, 0.0f, 0.064f, -0.19995117f, 0.19995117f))
                        .then(this.sprite((byte) 2, (short) 1420, 1, 16, 0.0f, 0.859375f, texture))
                        .then(this.sprite((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.78125f, texture))
                        .then(this.sprite((byte) 2, (short) 1420, 1, 16, 333.33334f, 0.9375f, texture))
                        .then(this.sprite((byte) 2, (short) 1420, 2, 16, 500.0f, 0.9921875f, texture)),
                        this.sprite((byte) 2, (short) 1420, 1, 16, 666.6667f, 0.9921875f, texture),
                        0.52f),
                        this.slice(679, 0, 11, 8, 0.5f),
                        0.72f)
                        .then(fade(0.3f))
                        .then(tint(14, 0))
                        .then(tint(16, 0))
                        .end()
                        .end()
                        .end()
                        .group()
                        .end();
        // root is set before register, so the registered chain is the one this effect holds.
        root = chain;
        chain.setLayer(GameLoadTask.DEFAULT_OPTIONS);
        GameLoadTask.register(root);
        return this;
    }

    public PartyScene(ActiveEntry unit) {
        super(unit);
    }
}
