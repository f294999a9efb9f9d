/*
 * Effect that plays a fixed animation on its unit and returns itself. The animation is a timed
 * layered sequence of tint, sprites, particles, color fade and shake, followed by a second segment
 * that fades the color and tint back out.
 */
package app.game;

public final class StageBuilder7 extends Effect {

    public StageBuilder7(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Sprite start offsets rise in steps of one sixth of 1000 (0, 166.67, 333.33, 500,
        // 666.67), then in twelfths (750, 833.33). The color fade runs from 0.0 to 0.75 in the
        // first segment and from 0.75 to 0.0 in the second. The tint mirrors it the same way.
        // Layer 16 is set to 1 and later back to 0.
        LayerBuilder chain;
        LayerBuilder built = chain = NodeOps.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().then(delayStep(1, 0.4f)), tintStep(4, 21140, 0.0f, 0.75f, 0.075f))
                .then(spriteStep((byte) 2, (short) 1421, 2, 16, 0.0f, 0.9375f, anchor))
                .then(spriteStep((byte) 2, (short) 1424, 1, 16, 166.66667f, 0.859375f, anchor))
                .then(spriteStep((byte) 2, (short) 1700, 2, 16, 333.33334f, 0.9765625f, anchor))
                .then(spriteStep((byte) 2, (short) 1700, 2, 16, 500.0f, 0.9765625f, anchor))
                .then(spriteStep((byte) 2, (short) 1700, 2, 16, 666.6667f, 0.9375f, anchor))
                .then(spriteStep((byte) 2, (short) 1719, 1, 16, 666.6667f, 0.234375f, anchor))
                .then(spriteStep((byte) 2, (short) 1719, 1, 16, 750.0f, 0.234375f, anchor))
                .then(spriteStep((byte) 2, (short) 1719, 1, 16, 833.3333f, 0.234375f, anchor)).then(layerStep(16, 1)).thenAll(groupFor(168))
                .then(particleStep(168, 0, 11, 8, 0.5f)).then(particleStep(168, 1, 11, 8, 0.5f)).then(particleStep(168, 2, 11, 8, 0.5f))
                .then(colorFadeStep(16, 0.25f, 0.0f, 0.75f, Config.toGdxColor(25236))), shakeStep(14, 2, 4, 0.0f, 0.032f, 0.5f, 0.0f))
                .then(pauseStep(0.4f)).then(layerStep(16, 0)).end().begin().then(colorFadeStep(16, 0.25f, 0.75f, 0.0f, Config.toGdxColor(25236))),
                tintStep(4, 21140, 0.75f, 0.0f, 0.075f));
        // Stored in the inherited field so the chain stays reachable from the effect after build
        // returns.
        effectChain = chain;
        // Attached to the shared stage before playback starts.
        built.attachTo(GameLoadTask.stage);
        GameLoadTask.play(effectChain);
        return this;
    }

}
