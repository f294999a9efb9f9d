/*
 * Assembles a grouped effect sequence, stores it as this effect's chain, attaches it to the host
 * timeline and registers it with the host, returning this effect. The first group holds one timed
 * effect, the second holds loop, particle, delayed sprite, vibrate, shake and audio effects, and
 * the last group is empty.
 */
package app.game;

public final class EffectChainBuilder5 extends Effect {
    public EffectChainBuilder5(Context4 pet) {
        super(pet);
    }

    @Override
    public final Effect build() {
        // combine receives the builder ending with the first audio effect plus the vibrate effect;
        // shake and the second audio effect are added to combine's result.
        LayerBuilder sequence = NodeOps.combine(LayerBuilder.create().beginGroup().add(timedEffect(1, 0.4F)).endGroup()
                .beginGroup()
                .add(loopEffect((byte) 2, (short) 1460, 1, 16, 0.0F, 0.8984375F, target))
                .add(particleEffect(1, 1, 48.0F, 128.0F))
                .add(loopEffect((byte) 2, (short) 1885, 2, 16, 183.33333F, 0.625F, target))
                .add(loopEffect((byte) 2, (short) 1488, 1, 16, 283.33334F, 0.9921875F, target))
                .addDelay(effectDuration(415))
                .add(spriteEffect(415, 0, 11, 8, 0.5F))
                .add(spriteEffect(415, 1, 11, 8, 0.5F))
                .add(audioEffect(16, 1)),
                vibrateEffect(16, 2, 1, 0.0F, 0.096F, 0.39990234F, -0.39990234F))
                .add(shakeEffect(0.25F))
                .add(audioEffect(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup();
        // chain is set first because register is passed this field rather than the local.
        chain = sequence;
        sequence.attachTo(host.timeline);
        host.register(chain);
        return this;
    }
}
