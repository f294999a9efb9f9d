/*
 * Effect whose build chains a pulse group, then a group that attaches trigger 161 with two key
 * frames. That group continues with two id-1420 sprites at delays 0 and 133.3, a ramp merged
 * through NodeOps.combine, a fade and an empty trailing group. The chain gets the default target
 * and is registered.
 */
package app.game;

public final class SequenceBuilderB extends Effect {
    public SequenceBuilderB(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder builder = LayerBuilder.create().beginGroup().add(this.pulse(1, 0.4F)).endGroup().beginGroup().attach(this.trigger(161)).add(this.keyFrame(161, 0, 11, 8, 0.5F)).add(this.keyFrame(161, 1, 11, 8, 0.5F));
        LayerBuilder part = this.sprite((byte)2, (short)1420, 1, 16, 0.0F, 0.8984375F, this.resource);
        builder = builder.add(part).add(this.sprite((byte)2, (short)1420, 2, 16, 133.33333F, 0.78125F, this.resource)).add(this.marker(16, 1));
        part = this.ramp(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F);
        // marker(16, 1), added before the ramp, and marker(16, 0), added here, bracket the ramp.
        builder = NodeOps.combine(builder, part).add(this.marker(16, 0)).add(this.fade(0.4F)).endGroup().beginGroup().endGroup();
        this.chain = builder;
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
