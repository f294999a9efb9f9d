/*
 * Builds the barrage screen effect as one layer and returns itself. A first group fades in and
 * starts a bounce on track 18. A second group layers clipped sprites, sparks, a rotation, a fade,
 * a wobble and a shake. The layer is then attached to the load-task output and registered.
 */
package app.game;

public final class BarrageScreenBuilder extends Effect {
    public BarrageScreenBuilder( Context4 caster ) {
        super(caster);
    }

    @Override
    public final Effect build() {
        // Read the nesting from the inside out: mixWithGain adds the rotation at gain 1.8, blend
        // adds one more sprite at 1.92, and combine adds the shake. Toggle 16 goes on before the
        // wobble and off after volume 0.4, and bounce(18, false) ends the bounce that the first
        // group started.
        LayerBuilder built = NodeOps.combine(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().group().add(fade(0, 0.4F)).with(bounce(18, true)).end().group().with(clip(238))
                .add(sprite((byte) 2, (short) 1718, 1, 14, 0.0F, 0.8984375F, sheet))
                .add(sprite((byte) 2, (short) 1415, 1, 16, 1166.6666F, 0.78125F, sheet))
                .add(sprite((byte) 2, (short) 1415, 2, 16, 1416.6666F, 0.78125F, sheet))
                .add(sprite((byte) 2, (short) 1415, 1, 16, 1500.0F, 0.78125F, sheet)).add(spark(238, 2, 9, 8, 0.5F)),
                rotate(238, 1, 9, 11, 0.5F, 0.0F), 1.8F).add(fade(1, 0.25F))
                .add(sprite((byte) 2, (short) 1423, 2, 16, 0.0F, 0.78125F, sheet))
                .add(sprite((byte) 2, (short) 1423, 2, 16, 166.66667F, 0.9921875F, sheet))
                .add(sprite((byte) 2, (short) 1423, 2, 16, 333.33334F, 0.9921875F, sheet))
                .add(sprite((byte) 2, (short) 1423, 2, 16, 500.0F, 0.9921875F, sheet))
                .add(sprite((byte) 2, (short) 1411, 1, 16, 0.0F, 0.78125F, sheet)),
                sprite((byte) 2, (short) 1376, 1, 16, 916.6667F, 0.0F, sheet), 1.92F).add(spark(238, 0, 11, 8, 0.5F))
                .add(toggle(16, 1)).add(wobble(16, 2, 4, 0.016F, 0.032F, 0.19995117F, 0.0F)),
                shake(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F)).with(bounce(18, false)).add(volume(0.4F))
                .add(toggle(16, 0)).end().group().end();
        this.layer = built;
        // The output is set before the layer is registered with the load task.
        built.setOutput(GameLoadTask.output);
        GameLoadTask.register(this.layer);
        return this;
    }
}
