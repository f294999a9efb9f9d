/*
 * Effect whose build chains a pulse group, then a group with trigger 243, two key frames and
 * marker(16, 1). Sprites 1718, 1463 and 1376 follow at delays 0, 666.7 and 2166.7, then three
 * bounds entries. The chain gets the default target and is registered.
 */
package app.game;

public final class SequenceBuilderC extends Effect {
    public SequenceBuilderC(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder builder = LayerBuilder.create().beginGroup().add(this.pulse(1, 0.4F)).endGroup().beginGroup().attach(this.trigger(243)).add(this.keyFrame(243, 0, 11, 8, 0.75F)).add(this.keyFrame(243, 1, 11, 8, 0.75F)).add(this.marker(16, 1));
        LayerBuilder part = this.sprite((byte)2, (short)1718, 2, 16, 0.0F, 0.8984375F, this.resource);
        builder = builder.add(part).add(this.sprite((byte)2, (short)1463, 1, 16, 666.6667F, 0.78125F, this.resource));
        part = this.sprite((byte)2, (short)1376, 1, 16, 2166.6667F, 0.0F, this.resource);
        builder = builder.add(part).add(this.bounds(1, 0, 640.0F, 1440.0F)).add(this.bounds(1, 1, 560.0F, 320.0F));
        part = this.bounds(1, 1, 1440.0F, 640.0F);
        // The last bounds is mixed in with gain 0.6. Two glows run in opposite directions, 0 to
        // 0.5 and 0.5 to 0, and the result is blended with a ramp before the fade and marker(16,
        // 0).
        builder = MathUtils.blendAll(AudioMixUtil.mixWithGain(builder, part, 0.6F).add(this.glow(16, 3.25F, 0.0F, 0.5F, Config.toGdxColor(21440))).add(this.glow(16, 3.25F, 0.5F, 0.0F, Config.toGdxColor(21440))), this.ramp(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)).add(this.fade(0.4F)).add(this.marker(16, 0)).endGroup().beginGroup().endGroup();
        this.chain = builder;
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
