/*
 * Builds a water scene layer bracketed by a crossfade on 4 from 0 to 0.75 and back. In between,
 * tint, motion and an effect on target 14 are blended with repeated animations of resource 662. A
 * branch starting at 0.54 then works on target 16 before toggling it off and fading out. The layer
 * is registered and queued for loading.
 */
package app.game;

public final class WaterLayer extends Effect {

    public WaterLayer(final Context4 context4) {
        super(context4);
    }

    @Override
    public final Effect build() {
        // The five animate blends are spaced 0.04 apart, from 0.08 to 0.24. Each tint pair on 14
        // and 16 mirrors its arguments, going 0 to 0.5 and then 0.5 to 0.
        final LayerBuilder layer1 = Combiner.combine(MathUtils.blendAll(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(NodeOps.combine(TrackTemplates.baseTemplate(0.6f),
                crossfade(4, 0, 0.0f, 0.75f, 0.05f)).add(tint(14, 0.75f, 0.0f, 0.5f, Config.toGdxColor(32767)))
                .add(motion(14, 2, 6, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).use(resource(662))
                .add(animate(662, 0, 9, 11, 0.5f, 840.0f)).add(effect((byte)2, (short)1450, 1, 14, 0.0f, 0.703125f, channel))
                .add(move(1, 1, 640.0f, 320.0f)), effect((byte)2, (short)1376, 1, 14, 1000.0f, 0.0f, channel), 0.04f),
                animate(662, 0, 9, 11, 0.5f, 840.0f), 0.08f), animate(662, 0, 9, 11, 0.5f, 840.0f), 0.12f),
                animate(662, 0, 9, 11, 0.5f, 840.0f), 0.16f), animate(662, 0, 9, 11, 0.5f, 840.0f), 0.2f)
                .add(tint(14, 0.75f, 0.5f, 0.0f, Config.toGdxColor(32767))), animate(662, 0, 9, 11, 0.5f, 840.0f), 0.24f)
                .add(animate(662, 0, 9, 11, 0.5f, 840.0f)).add(pause(1, 0.25f)).end().end().branch().startAt(0.54f).begin()
                .add(toggle(16, 1)).add(frame(662, 0, 11, 8, 0.5f)), effect((byte)2, (short)1865, 2, 16, 0.0f, 0.9921875f, channel),
                0.84f).add(frame(662, 0, 11, 8, 0.5f)), tint(16, 0.75f, 0.0f, 0.5f, Config.toGdxColor(32767)), 1.14f),
                frame(662, 0, 11, 8, 0.5f), 1.24f), motionLoop(16, 2, 3, 0.0f, 0.032f, 0.30004883f, 0.0f))
                .add(tint(16, 0.75f, 0.5f, 0.0f, Config.toGdxColor(32767))).add(toggle(16, 0)).add(fadeOut(0.4f)),
                crossfade(4, 0, 0.75f, 0.0f, 0.05f));
        // Assigned before register and enqueue, which both act on the stored layer.
        sceneLayer = layer1;
        layer1.register(GameLoadTask.sceneRegistry);
        GameLoadTask.enqueue(sceneLayer);
        return this;
    }
}
