/*
 * Builds the flame screen effect as one layer from a base template at 0.6. It adds clipped
 * sprites, a rotation mixed in four times, sparks and a shake, then attaches the layer to the
 * load-task output and registers it.
 */
package app.game;

public final class FlameScreenBuilder extends Effect {
    public FlameScreenBuilder( Context4 caster ) {
        super(caster);
    }

    @Override
    public final Effect build() {
        // The same rotate(212, 1, 9, 11, 0.5, 360) node is passed in four times, innermost first,
        // at gains 0.06, 0.12, 0.18 and 0.34. Toggle 16 goes on before the shake and off after
        // volume 0.4.
        LayerBuilder built = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6F).with(clip(212))
                .add(sprite((byte) 2, (short) 1453, 1, 16, 0.0F, 0.8984375F, sheet))
                .add(sprite((byte) 2, (short) 1454, 2, 16, 750.0F, 0.9375F, sheet))
                .add(sprite((byte) 2, (short) 1452, 1, 16, 916.6667F, 0.9375F, sheet)), rotate(212, 1, 9, 11, 0.5F, 360.0F),
                0.06F), rotate(212, 1, 9, 11, 0.5F, 360.0F), 0.12F), rotate(212, 1, 9, 11, 0.5F, 360.0F), 0.18F),
                rotate(212, 1, 9, 11, 0.5F, 360.0F), 0.34F).add(fade(1, 0.4F)).add(spark(212, 0, 11, 8, 0.5F))
                .add(spark(212, 2, 11, 8, 0.5F)).add(spark(212, 3, 11, 8, 0.5F)).add(toggle(16, 1)),
                shake(16, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)).add(volume(0.4F)).add(toggle(16, 0)).end().group().end();
        this.layer = built;
        built.setOutput(GameLoadTask.output);
        GameLoadTask.register(this.layer);
        return this;
    }
}
