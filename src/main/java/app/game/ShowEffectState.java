/*
 * Effect for a battle unit whose build assembles a chain of three layers. The first layer holds
 * fire, bursts, glows, trails and sparkle, the second a fade, and the third is empty. build then
 * aims the chain at the game's default target, registers it, and returns this effect.
 */
package app.game;

public final class ShowEffectState extends Effect {
    public ShowEffectState(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Effect build() {
        // Each begin/finish pair makes one layer; in the first, the glow steps are combined by
        // mixWithGain with gain 0.4 before the trails and sparkle are added.
        this.effectChain = NodeOps.combine(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().add(fire(1, 0.4f))
                .add(burst((byte) 2, (short) 1435, 1, 14, 0.0f, 0.8984375f, this.resource))
                .add(burst((byte) 2, (short) 1420, 1, 14, 500.0f, 0.9375f, this.resource)).setSource(loadSource(561))
                .add(glow(561, 0, 11, 8, 0.5f))
                .add(glow(561, 1, 11, 8, 0.5f)), glow(561, 2, 11, 8, 0.5f), 0.4f).add(trail(16, 1)),
                sparkle(16, 2, 1, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).add(trail(16, 0)).finish().begin().add(fade(0.4f)).finish()
                .begin().finish();
        this.effectChain.setTarget(GameLoadTask.defaultTarget);
        GameLoadTask.register(this.effectChain);
        return this;
    }
}
