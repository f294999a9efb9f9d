/*
 * Builds a fixed three-group layer for a screen, stores it on the effect, gives it the default
 * transition and activates it.
 */
package app.game;

public final class SoundtrackScene extends Effect {

    public SoundtrackScene(final Context4 screen) {
        super(screen);
    }

    @Override
    public Effect build() {
        // Three nested NodeOps.combine calls shape the first group: the innermost joins the
        // opening constant and mixer with a ramp, the middle joins that chain (extended through
        // wave) with noise, and the outer adds a final ramp. The second group is a flat chain; the
        // third is empty.
        final LayerBuilder root = NodeOps.combine(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().add(constant(30)).add(mixer(2, true)), ramp(4, 0, 0.0f, 1.0f, 0.05f)).then(sweep(1, 0.4f)).then(burst((byte)2, (short)1920, 1, 16, 0.0f, 0.9921875f, this.resource)).then(burst((byte)2, (short)1376, 1, 16, 4166.6665f, 0.0f, this.resource)).then(spawnAt(1, 1, 2400.0f, 640.0f)).then(burst((byte)2, (short)1497, 2, 16, 0.0f, 0.0f, this.resource)).then(spawnAt(2, 1, 0.0f, 800.0f)).then(spawnAt(2, 1, 1600.0f, 1600.0f)).add(mixer(0, false)).add(mixer(1, false)).then(ramp(3, 0, 1.0f, 0.0f, 0.05f)).then(pulse(4, 24, 0, 3.68f)).add(sineWave(14, true)).add(sineWave(16, true)).add(flicker(705)).then(tint(16, 1)).then(wave(16, 2, 13, 0.0f, 0.096f, 2.0f, 0.0f)), noise(16, 2, 6, 0.032f, 0.064f, -0.30004883f, 0.30004883f)), ramp(4, 0, 0.0f, 1.0f, 0.05f)).add(mixer(0, true)).add(mixer(1, true)).end().begin().then(ramp(4, 0, 1.0f, 0.0f, 0.05f)).then(tint(16, 0)).add(sineWave(14, false)).add(sineWave(16, false)).then(fade(0.4f)).end().begin().end();
        this.layer = root;
        // The transition is set before activate, so the layer already carries it when handed over.
        this.layer.setTransition(GameLoadTask.defaultTransition);
        GameLoadTask.activate(this.layer);
        return this;
    }
}
