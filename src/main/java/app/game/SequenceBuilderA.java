/*
 * Effect whose build assembles a layer chain for id 506: an envelope, then trigger 506 with two
 * key frames and a ramp, then a group delayed 0.6, then two empty groups. It sets the chain's
 * target to the default target and registers the chain.
 */
package app.game;

public final class SequenceBuilderA extends Effect {
    public SequenceBuilderA(Context4 unit) {
        super(unit);
    }

    @Override
    public Effect build() {
        LayerBuilder builder = TrackTemplates.baseTemplate(0.6F).add(this.envelope(false, 0)).endGroup().beginGroup().attach(this.trigger(506)).add(this.keyFrame(506, 0, 9, 8, 0.4F)).add(this.keyFrame(506, 1, 9, 8, 0.4F)).add(this.ramp(14, 2, 1, 0.032F, 0.144F, -0.39990234F, 0.39990234F)).endGroup().beginGroup().delay(0.6F).endGroup().beginGroup().endGroup().beginGroup().endGroup();
        this.chain = builder;
        this.chain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.chain);
        return this;
    }
}
