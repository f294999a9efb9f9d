/*
 * Effect whose build lays out a multi-stage chain around id 543. It starts with a pulse group,
 * then five sprites at rising delays, trigger 543, a key frame, a 360 spin and jitter. Three
 * snapshot-and-delay stages follow at 0.02, 0.4 and 0.72. The last stage mixes key frame 0 in with
 * gain 1.72 and adds jitter and marker(16, 0). A fade group and an empty group close the chain,
 * which gets the default target and is registered.
 */
package app.game;

public final class SequenceBuilderD extends Effect {
    public SequenceBuilderD(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder builder = LayerBuilder.create().beginGroup().add(this.pulse(0, 0.25F)).endGroup().beginGroup();
        LayerBuilder part = this.sprite((byte)2, (short)1505, 1, 14, 0.0F, 0.8984375F, this.resource);
        builder = builder.add(part).add(this.sprite((byte)2, (short)1510, 2, 16, 166.66667F, 0.8984375F, this.resource));
        part = this.sprite((byte)2, (short)1543, 1, 14, 750.0F, 0.9375F, this.resource);
        builder = builder.add(part).add(this.sprite((byte)2, (short)1420, 2, 16, 583.3333F, 0.78125F, this.resource));
        part = this.sprite((byte)2, (short)1452, 2, 14, 1416.6666F, 0.8984375F, this.resource);
        builder = builder.add(part).attach(this.trigger(543)).add(this.keyFrame(543, 3, 9, 8, 0.5F));
        part = this.spin(543, 1, 9, 11, 0.5F, 360.0F);
        // The 0.4 stage spins 600 between key frames 4 and 5 and sets marker(16, 1). That marker
        // is matched by marker(16, 0) in the 0.72 stage.
        builder = builder.add(part).add(this.jitter(14, 3)).snapshot().delay(0.02F).beginGroup().add(this.pulse(1, 0.25F)).endGroup().endGroup().snapshot().delay(0.4F).beginGroup().add(this.keyFrame(543, 4, 11, 8, 0.5F)).add(this.spin(543, 2, 11, 9, 0.5F, 600.0F)).add(this.keyFrame(543, 5, 11, 8, 0.5F)).add(this.marker(16, 1)).endGroup().endGroup().snapshot().delay(0.72F).beginGroup().add(this.pulse(0, 0.25F));
        part = this.keyFrame(543, 0, 9, 8, 0.75F);
        builder = AudioMixUtil.mixWithGain(builder, part, 1.72F);
        part = this.jitter(14, 4);
        builder = builder.add(part);
        part = this.marker(16, 0);
        builder = builder.add(part).endGroup().endGroup().endGroup().beginGroup().add(this.fade(0.3F)).endGroup().beginGroup().endGroup();
        this.chain = builder;
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
