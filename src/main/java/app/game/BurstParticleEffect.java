/*
 * Builds a burst particle animation for a battle unit as one chained LayerBuilder timeline and
 * registers it for loading. build returns the effect itself so the call can be chained after
 * construction.
 */
package app.game;

public final class BurstParticleEffect extends Effect {
    public BurstParticleEffect(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Effect build() {
        // The first group fades, rotates, waits, then spawns a run of particle sprites at rising
        // start times. It adds gradients, color and sprite tracks, tint and glow, nests these
        // inside three blendAll calls, then repeats rotate, glow and tint with start and end
        // values swapped, holds for 0.6 and ends with an empty second group.
        LayerBuilder builder = MathUtils.blendAll(MathUtils.blendAll(MathUtils.blendAll(LayerBuilder.create().beginGroup().then(fade(0, 0.6f)), rotate(2, 0, 0.0f, 1.0f, 0.025f))
                .then(rotate(3, 0, 1.0f, 0.0f, 0.025f)).with(delay(18, true))
                .then(spawnParticle((byte)2, (short)1426, 1, 14, 333.33334f, 0.9921875f, this.texture))
                .then(spawnParticle((byte)2, (short)1420, 1, 14, 833.3333f, 0.859375f, this.texture))
                .then(spawnParticle((byte)2, (short)1420, 1, 14, 916.6667f, 0.9921875f, this.texture))
                .then(spawnParticle((byte)2, (short)1420, 1, 14, 1000.0f, 0.859375f, this.texture))
                .then(spawnParticle((byte)2, (short)1420, 1, 14, 1083.3334f, 0.9921875f, this.texture))
                .then(spawnParticle((byte)2, (short)1497, 2, 16, 0.0f, 0.625f, this.texture))
                .then(spawnParticle((byte)2, (short)1376, 2, 16, 1833.3334f, 0.0f, this.texture)).then(gradient(2, 1, 1120.0f, 640.0f))
                .then(gradient(2, 0, 0.0f, 1600.0f)).with(effectTrack(21)).then(pulseCurve(1, -1200, 0, 1.92f)).with(colorTrack(2, true)).with(colorTrack(0, false))
                .with(colorTrack(1, false)).with(frameEffect(366)).then(spriteTrack(366, 0, 9, 8, 0.4f)).then(spriteTrack(366, 1, 9, 8, 0.4f))
                .then(spriteTrack(366, 2, 9, 8, 0.4f)).then(tint(16, 1)).then(glow(16, 0.25f, 0.0f, 0.8125f, Config.toGdxColor(31))),
                colorize(16, 2, 10, 0.016f, 0.032f, 0.5f, 0.0f)).then(rotate(3, 0, 0.0f, 1.0f, 0.025f)),
                glow(16, 0.25f, 0.8125f, 0.0f, Config.toGdxColor(31))).then(rotate(2, 0, 1.0f, 0.0f, 0.025f)).with(colorTrack(1, true))
                .with(colorTrack(0, true)).with(colorTrack(2, false)).then(tint(16, 0)).with(delay(18, false)).hold(0.6f).end().beginGroup().end();
        // The builder is stored as the timeline before it is added to the default path and
        // registered, so both steps work on the same chain.
        this.timeline = builder;
        builder.addTo(GameLoadTask.defaultPath);
        GameLoadTask.registerChain(this.timeline);
        return this;
    }
}
