/*
 * Builds and enqueues an animation chain: a base template with frame 1437, then a pause. Next come
 * frame 1420 with two steps of asset 266 while channel 16 is on, combined with an offset step on
 * channel 16. After channel 16 is turned off, a final pause ends the chain.
 */
package app.game;

public final class AnimationSequenceC extends Effect {
    public AnimationSequenceC(Context4 target) {
        super(target);
    }

    @Override
    public final Effect build() {
        chain = NodeOps.combine(
                TrackTemplates.baseTemplate(0.6F)
                        .add(frameStep((byte) 2, (short) 1437, 1, 14, 0.0F, 0.9375F, source))
                        .commit()
                        .next()
                        .pause(0.6F)
                        .commit()
                        .next()
                        .add(frameStep((byte) 2, (short) 1420, 1, 16, 0.0F, 0.9375F, source))
                        .use(loadAsset(266))
                        .add(assetStep(266, 0, 11, 8, 0.4F))
                        .add(assetStep(266, 1, 11, 8, 0.4F))
                        .add(toggleStep(16, 1)),
                offsetStep(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)
        ).add(toggleStep(16, 0)).commit().next().pause(0.6F).commit().next().commit();
        chain.bindTo(GameLoadTask.DEFAULT_GROUP);
        GameLoadTask.enqueue(chain);
        return this;
    }
}
