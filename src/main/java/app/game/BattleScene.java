/*
 * Builds a battle animation for a unit as one nested LayerBuilder chain of sprites, sweeps, glows,
 * slices, tints, a shake, a mirror and pulses. The chain is wrapped by blend and mix helpers that
 * each take one extra layer. build() assembles the chain, stores it as root, applies the default
 * layer options, registers it and returns this effect.
 */
package app.game;

public final class BattleScene extends Effect {

    public BattleScene(ActiveEntry unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The wrapping calls read inside-out. mixWithGain gets the first group's chain up to slice
        // 606 part 3, plus slice 606 part 2 and 2.5f. ColorBlend.blend gets that result continued
        // through sprite 1475, plus slice 606 part 1 and 2.92f. MathUtils.blendAll gets the outer
        // result continued through the shake, with the mirror call as its second argument and no
        // float. Pulse, fade and the closing tint then follow on the blended chain.
        LayerBuilder chain = MathUtils.blendAll(ColorBlend.blend(
                AudioMixUtil.mixWithGain(LayerBuilder.create()
                        .group()
                        .then(pulse(4, 0, 0.0f, 0.8125f, 0.075f))
                        .with(setup(18, true))
                        .then(sweep(0, 0.4f))
                        .then(this.sprite((byte) 2, (short) 1487, 1, 14, 500f, 0.859375f, texture))
                        .then(grid(1, 1, 1600f, 480f))
                        .then(this.sprite((byte) 2, (short) 1437, 2, 14, 2166.6667f, 0.9921875f, texture))
                        .with(this.glow(605))
                        .with(this.glow(606))
                        .then(this.slice(605, 0, 9, 8, 0.5f))
                        .then(this.slice(605, 1, 9, 8, 0.5f))
                        .then(this.slice(605, 2, 9, 8, 0.5f))
                        .then(this.slice(605, 3, 9, 8, 0.5f))
                        .then(this.slice(605, 4, 9, 8, 0.5f))
                        .then(this.slice(606, 3, 9, 8, 0.5f)),
                        this.slice(606, 2, 9, 8, 0.5f),
                        2.5f)
                        .then(this.sliceScaled(606, 0, 9, 11, 0.5f, 192.0f))
                        .then(sweep(1, 0.4f))
                        .end()
                        .end()
                        .loop()
                        .scale(2.82f)
                        .group()
                        .then(this.sprite((byte) 2, (short) 1483, 2, 16, 0.0f, 0.703125f, texture))
                        .then(this.sprite((byte) 2, (short) 1475, 1, 16, 0.0f, 0.9375f, texture)),
                        this.slice(606, 1, 11, 8, 0.5f),
                        2.92f)
                        .then(this.slice(606, 1, 11, 8, 0.5f))
                        .then(this.tint(16, 1))
                        .end()
                        .end()
                        .loop()
                        .scale(3.52f)
                        .group()
                        .then(shake(16, 2, 8, 0.0f, 0.032f, -0.19995117f, 0.19995117f)),
                        mirror(16, 2, 10, 0.0f, 0.032f, 0.19995117f, 0.0f))
                        .then(pulse(4, 0, 0.8125f, 0.0f, 0.075f))
                        .then(fade(0.4f))
                        .with(setup(14, false))
                        .then(tint(18, 0))
                        .end()
                        .group()
                        .end();
        // root is assigned before setLayer and register, so the chain that gets registered is the
        // same one this effect keeps as root.
        root = chain;
        chain.setLayer(GameLoadTask.DEFAULT_OPTIONS);
        GameLoadTask.register(root);
        return this;
    }
}
