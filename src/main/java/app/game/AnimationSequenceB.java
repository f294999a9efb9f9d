/*
 * Builds and enqueues an animation chain. A layer starts with a 0.3 delay, turns channel 14 on,
 * loads asset 659, and adds alternating frames 1863 and 1376, a move and six steps of asset 659.
 */
package app.game;

public final class AnimationSequenceB extends Effect {
    public AnimationSequenceB(Context4 target) {
        super(target);
    }

    @Override
    public final Effect build() {
        // The layer is mixed with a seventh step of asset 659 at gain 0.12, then combined with an
        // offset step on channel 14, before a 0.3 fade turns channel 14 back off.
        chain = NodeOps.combine(AudioMixUtil.mixWithGain(
                LayerBuilder.create()
                        .next()
                        .add(delayStep(0, 0.3F))
                        .add(toggleStep(14, 1))
                        .use(loadAsset(659))
                        .add(frameStep((byte) 2, (short) 1863, 1, 14, 0.0F, 0.9921875F, source))
                        .add(frameStep((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, source))
                        .add(frameStep((byte) 2, (short) 1863, 2, 14, 1166.6666F, 0.9921875F, source))
                        .add(moveStep(2, 0, 1136.0F, 1424.0F))
                        .add(frameStep((byte) 2, (short) 1376, 2, 14, 2500.0F, 0.0F, source))
                        .add(assetStep(659, 0, 9, 8, 0.25F))
                        .add(assetStep(659, 1, 9, 8, 0.25F))
                        .add(assetStep(659, 3, 9, 8, 0.25F))
                        .add(assetStep(659, 5, 9, 8, 0.25F))
                        .add(assetStep(659, 2, 9, 8, 0.25F))
                        .add(assetStep(659, 4, 9, 8, 0.25F)),
                assetStep(659, 6, 9, 8, 0.25F),
                0.12F
        ), offsetStep(14, 2, 1, 0.0F, 0.64F, 0.100097656F, -0.100097656F))
                .add(fadeStep(0.3F))
                .add(toggleStep(14, 0))
                .commit()
                .next()
                .commit();
        chain.bindTo(GameLoadTask.DEFAULT_GROUP);
        GameLoadTask.enqueue(chain);
        return this;
    }
}
