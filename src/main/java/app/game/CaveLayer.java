/*
 * Builds a scene layer in which the same effect on channel is stacked in four stages, each blended
 * with a motionLoop on target 14. The stages follow a short pause and end with hiding 14 and a
 * fade-out. The finished layer is registered with the shared scene registry and queued for
 * loading.
 */
package app.game;

public final class CaveLayer extends Effect {

    public CaveLayer(final Context4 context4) {
        super(context4);
    }

    @Override
    public final Effect build() {
        // Each stage adds one more copy of the effect (two, three, four, then five) at closer
        // offsets. Its motionLoop's fourth argument rises from 2 to 5 while the fifth falls from
        // 0.064 to 0.016. The four blends take 0.64, 1.36, 2.0 and 2.4 as their last argument.
        final LayerBuilder layer1 = ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(pause(0, 0.4f)).end().begin()
                .add(effect((byte)2, (short)1437, 5, 2, 0.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 266.66666f, 0.9921875f, channel)),
                motionLoop(14, 3, 2, 0.0f, 0.064f, 0.5f, 0.0f), 0.64f).use(visibility(14, true))
                .add(effect((byte)2, (short)1437, 5, 2, 0.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 200.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 400.0f, 0.9921875f, channel)),
                motionLoop(14, 3, 3, 0.0f, 0.048f, 1.0f, 0.0f), 1.36f)
                .add(effect((byte)2, (short)1437, 5, 2, 0.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 133.33333f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 266.66666f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 400.0f, 0.9921875f, channel)),
                motionLoop(14, 3, 4, 0.0f, 0.032f, 1.5f, 0.0f), 2.0f)
                .add(effect((byte)2, (short)1437, 5, 2, 0.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 66.666664f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 133.33333f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 200.0f, 0.9921875f, channel))
                .add(effect((byte)2, (short)1437, 5, 2, 266.66666f, 0.9921875f, channel)),
                motionLoop(14, 3, 5, 0.0f, 0.016f, 2.0f, 0.0f), 2.4f).add(motionLoop(14, 1, 0, 0.0f, 0.0f, 0.0f, -32.0f))
                .use(visibility(14, false)).add(fadeOut(0.25f)).end().end().end().begin().end();
        // The field is set before registering and enqueueing because enqueue is passed sceneLayer,
        // not the local.
        sceneLayer = layer1;
        layer1.register(GameLoadTask.sceneRegistry);
        GameLoadTask.enqueue(sceneLayer);
        return this;
    }
}
