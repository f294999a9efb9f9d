/*
 * Builds a layered effect through one fluent chain of builders. mixWithGain blends a base-template
 * chain with a pulse at factor 0.8. The result is extended with colour fades, a wave, a burst and
 * emitters, then passed to combine together with one more emitter. The combined builder becomes
 * rootLayer, is pointed at the default zoom and is made the active layer.
 */
package app.game;

public final class FireParticleEffect extends Effect {

    public FireParticleEffect(Context4 usage) {
        super(usage);
    }

    @Override
    public final Effect build() {
        // Each endLayer closes the layer opened before it. Moving an add across an endLayer or
        // build changes which layer it belongs to.
        LayerBuilder lb = NodeOps.combine(AudioMixUtil.mixWithGain(
                TrackTemplates.baseTemplate(0.6F)
                        .add(createEmitter((byte) 2, (short) 1457, 1, 16, 0.0F, 0.5078125F, owner))
                        .add(createEmitter((byte) 2, (short) 1358, 2, 16, 0.0F, 0.703125F, owner))
                        .withFrame(createFrame(467))
                        .add(createOrbit(467, 0, 9, 11, 0.5F, 360.0F))
                        .add(createOrbit(467, 1, 9, 11, 0.5F, 360.0F))
                        .add(createOrbit(467, 2, 9, 11, 0.5F, 360.0F))
                        .add(createFade(1, 0.5F))
                        .add(createTint(16, 1))

                        , createPulse(467, 3, 11, 8, 0.5F), 0.8F)
                .add(createColorFade(16, 0.75F, 0.0F, 0.75F, Config.toGdxColor(32767)))
                .add(createWave(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F))
                .add(createBurst(16, 2, 6, 0.016F, 0.016F, 0.5F, 0.0F))
                .add(createEmitter((byte) 2, (short) 1505, 1, 16, 0.0F, 0.9375F, owner))
                .add(createEmitter((byte) 2, (short) 1719, 2, 16, 33.333332F, 0.859375F, owner))
                .add(createEmitter((byte) 2, (short) 1719, 2, 16, 166.66667F, 0.9921875F, owner)),
                createEmitter((byte) 2, (short) 1719, 2, 16, 233.33333F, 0.625F, owner))
                .add(createColorFade(16, 0.75F, 0.75F, 0.0F, Config.toGdxColor(32767)))
                .add(createDelay(0.4F))
                .add(createTint(16, 0))
                .endLayer().build().endLayer();
        // rootLayer is assigned first because setActiveLayer is given the field, not the local.
        rootLayer = lb;
        lb.setTarget(GameLoadTask.defaultZoom);
        GameLoadTask.setActiveLayer(rootLayer);
        // Returns itself so the caller gets the built effect.
        return this;
    }
}
