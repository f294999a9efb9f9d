/*
 * Builds a timed layer chain for one effect, stores it as the root layer and queues it on the
 * current load task. The main chain shows frame 14, fades and plays animations, loads effect 504
 * and runs its sequence, then hides frame 14. Side layers are mixed or blended onto it at fixed
 * offsets.
 */
package app.game;

public final class EffectStage extends Effect {

    public EffectStage(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // The nested blend and mix calls join the main chain with side layers at the offsets 0.44,
        // 0.88, 1.32 and 2.12: a repeated animation pass, a fade out and a tint fade in. blendAll
        // then adds the closing tint fade. After that, frame 14 is hidden and a 0.4 pause runs
        // before the group closes.
        LayerBuilder layer = MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(
                AudioMixUtil.mixWithGain(
                        LayerBuilder.create().begin()
                                .then(pauseLayer(0, 0.4F))
                                .then(showFrame(14, 1))
                                .then(fade(4, 32767, 0.0F, 0.75F, 0.05F)), playAnimation((byte) 2, (short) 1461, 0, 14, 166.66667F, 0.625F, resourceEntry), 0.44F),
                                fade(4, 32767, 0.75F, 0.0F, 0.05F), 0.88F)
                                .then(fade(4, 32767, 0.0F, 0.75F, 0.05F)), playAnimation((byte) 2, (short) 1461, 0, 14, 166.66667F, 0.625F, resourceEntry), 1.32F)
                                .then(fade(4, 32767, 0.75F, 0.0F, 0.05F))
                                .then(playAnimation((byte) 2, (short) 1470, 1, 14, 83.333336F, 0.8984375F, resourceEntry))
                                .then(playAnimation((byte) 2, (short) 1358, 2, 14, 83.333336F, 0.8984375F, resourceEntry))
                                .also(loadEffect(504))
                                .then(playSequence(504, 0, 9, 8, 0.5F)), tintFade(14, 0.5F, 0.0F, 0.75F, Config.toGdxColor(23254)), 2.12F), tintFade(14, 0.5F, 0.75F, 0.0F, Config.toGdxColor(23254)))
                .then(showFrame(14, 0)).then(pause(0.4F))
                .end().begin().end();

        rootLayer = layer;

        // The layer is tagged with whichever load task is current while build runs, then submitted
        // to it; build returns this so the call can be chained.
        rootLayer.setOwner(GameLoadTask.current);
        GameLoadTask.submit(rootLayer);
        return this;
    }
}
