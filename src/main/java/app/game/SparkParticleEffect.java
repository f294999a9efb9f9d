/*
 * Builds a spark particle animation for a battle unit as a single LayerBuilder chain and registers
 * it for loading; build returns this.
 */
package app.game;

public final class SparkParticleEffect extends Effect {
    public SparkParticleEffect(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Effect build() {
        // Starts from baseTemplate(0.6f) and mixes in a second particle spawn at gain 0.6. It adds
        // tint, fade, scale and sprite tracks and two more spawns, combines all of that with a
        // gradient, pulses for 0.4 and clears the tint before ending with an empty group.
        LayerBuilder builder = NodeOps.combine(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f).with(frameEffect(264)).then(ramp(264, 0, 9, 11, 0.5f, 0.0f))
                .then(spawnParticle((byte)2, (short)1455, 1, 16, 0.0f, 0.9375f, this.texture)),
                spawnParticle((byte)2, (short)1450, 2, 16, 0.0f, 0.15625f, this.texture), 0.6f).then(tint(16, 1)).then(fade(1, 0.4f))
                .then(scaleTrack(16, 2, 6, 0.016f, 0.016f, 0.020019531f, -0.020019531f)).then(spriteTrack(264, 2, 11, 8, 0.5f))
                .then(spriteTrack(264, 3, 11, 8, 0.5f)).then(spriteTrack(264, 4, 11, 8, 0.5f))
                .then(spawnParticle((byte)2, (short)1461, 2, 16, 0.0f, 0.9375f, this.texture))
                .then(spawnParticle((byte)2, (short)1462, 1, 16, 166.66667f, 0.859375f, this.texture)), gradient(1, 0, 80.0f, 320.0f))
                .then(pulse(0.4f)).then(tint(16, 0)).end().beginGroup().end();
        // The timeline is stored before it is added to the default path and registered.
        this.timeline = builder;
        builder.addTo(GameLoadTask.defaultPath);
        GameLoadTask.registerChain(this.timeline);
        return this;
    }
}
