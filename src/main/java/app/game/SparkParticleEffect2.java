/*
 * Builds a layered effect through a nested fluent chain. An inner blend at factor 0.24 is
 * flattened at alpha 0.32, extended with emitters, a rect and a colour fade, and then blended with
 * a wave at factor 0.72. The outer result from ColorBlend becomes rootLayer, targets the default
 * zoom and is activated.
 */
package app.game;

public final class SparkParticleEffect2 extends Effect {

    public SparkParticleEffect2(Context4 usage) {
        super(usage);
    }

    @Override
    public final Effect build() {
        // The endLayer calls close nested layers in order. Each add attaches to whichever layer is
        // open at that point in the chain.
        LayerBuilder lb = ColorBlend.blend(
            AudioMixUtil.mixWithGain(
                TrackTemplates.baseTemplate(0.6F).withFrame(createFrame(652))
                    .add(createEmitter((byte) 2, (short) 1535, 1, 16, 0.0F, 0.9921875F, owner)),
                createPulse(652, 3, 9, 11, 0.5F), 0.24F)
                .add(createFade(1, 0.4F))
                .add(createPulse(652, 0, 11, 8, 0.5F))
                .add(createPulse(652, 1, 11, 8, 0.5F))
                .add(createPulse(652, 2, 11, 8, 0.5F))
                .add(createTint(16, 1))
                .endLayer().endLayer()
                .flatten().withAlpha(0.32F).build()
                .add(createEmitter((byte) 2, (short) 1507, 2, 16, 0.0F, 0.9921875F, owner))
                .add(createEmitter((byte) 2, (short) 1746, 1, 16, 0.0F, 0.546875F, owner))
                .add(createRect(1, 1, 480.0F, 320.0F))
                .add(createColorFade(16, 0.5F, 0.0F, 0.5F, Config.toGdxColor(31)))
                , createWave(16, 2, 1, 0.0F, 0.096F, -0.100097656F, 0.30004883F), 0.72F)
            .add(createColorFade(16, 0.5F, 0.5F, 0.0F, Config.toGdxColor(31)))
            .add(createTint(16, 0))
            .add(createDelay(0.4F))
            .endLayer().endLayer().endLayer()
            .build()
            .endLayer();
        // Assigned before setActiveLayer, which reads the field.
        rootLayer = lb;
        lb.setTarget(GameLoadTask.defaultZoom);
        GameLoadTask.setActiveLayer(rootLayer);
        return this;
    }
}
