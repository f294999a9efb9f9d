/*
 * Builds and enqueues an animation chain on a base template. The first step group runs three
 * times: frames 1416 and 1376 on channel 14, a move, two steps of asset 607, and an offset. Only
 * the first group loads asset 607 with use(loadAsset(607)); the later groups reuse it. A scale
 * step with frame 1437 and a pause follow. Channel 16 is then toggled on for a scale, three asset
 * steps and two frames. After a pause it is toggled off. Every group is closed with commit()
 * before next() opens the following one.
 */
package app.game;

public final class AnimationSequenceA extends Effect {
    public AnimationSequenceA(Context4 target) {
        super(target);
    }

    @Override
    public final Effect build() {
        chain = TrackTemplates.baseTemplate(0.6F).add(frameStep((byte) 2, (short) 1416, 1, 14, 0.0F, 0.9375F, source)).add(frameStep((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, source)).add(moveStep(1, 1, 160.0F, 480.0F)).use(loadAsset(607)).add(assetStep(607, 3, 9, 8, 0.4F)).add(assetStep(607, 4, 9, 8, 0.4F)).add(offsetStep(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).commit().next().commit().next().add(frameStep((byte) 2, (short) 1416, 1, 14, 0.0F, 0.9375F, source)).add(frameStep((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, source)).add(moveStep(1, 1, 160.0F, 480.0F)).add(assetStep(607, 3, 9, 8, 0.4F)).add(assetStep(607, 4, 9, 8, 0.4F)).add(offsetStep(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).commit().next().commit().next().add(frameStep((byte) 2, (short) 1416, 1, 14, 0.0F, 0.9375F, source)).add(frameStep((byte) 2, (short) 1376, 1, 14, 666.6667F, 0.0F, source)).add(moveStep(1, 1, 160.0F, 480.0F)).add(assetStep(607, 3, 9, 8, 0.4F)).add(assetStep(607, 4, 9, 8, 0.4F)).add(offsetStep(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).commit().next().commit().next().add(scaleStep(14, 2, 1, 0.032F, 0.032F, 1.0F, 0.0F)).add(frameStep((byte) 2, (short) 1437, 1, 14, 0.0F, 0.9375F, source)).commit().next().pause(0.6F).commit().next().add(toggleStep(16, 1)).add(scaleStep(16, 2, 4, 0.016F, 0.016F, 0.5F, 0.0F)).add(assetStep(607, 2, 11, 8, 0.4F)).add(assetStep(607, 1, 11, 8, 0.4F)).add(assetStep(607, 2, 11, 8, 0.4F)).add(frameStep((byte) 2, (short) 1420, 1, 16, 0.0F, 0.859375F, source)).add(frameStep((byte) 2, (short) 1475, 2, 16, 0.0F, 0.9375F, source)).commit().next().commit().next().pause(0.6F).add(toggleStep(16, 0)).commit().next().commit();
        // The chain is bound to the default group before enqueuing, and build returns this for
        // chaining.
        chain.bindTo(GameLoadTask.DEFAULT_GROUP);
        GameLoadTask.enqueue(chain);
        return this;
    }
}
