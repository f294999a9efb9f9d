/*
 * Builds a scripted effect chain and hands it to the loading task with the default transition. The
 * single builder call opens three begin/end groups. The first runs a sweep. The second queues
 * bursts, spawns, flicker, strokes, tint and wave, then fades and sets the tint back to 0. The
 * third is empty.
 */
package app.game;

public final class AmbientScene extends Effect {

    public AmbientScene(final Context4 screen) {
        super(screen);
    }

    @Override
    public Effect build() {
        // The outer wrapper calls each join the inner chain with one extra step: two strokes
        // paired with 0.4f and 0.8f, and then the wave.
        final LayerBuilder root = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().then(sweep(1, 0.4f)).end().begin().then(burst((byte)2, (short)1497, 1, 16, 166.66667f, 0.8984375f, this.resource)).then(burst((byte)2, (short)1376, 1, 16, 2000.0f, 0.0f, this.resource)).then(spawnAt(1, 0, 160.0f, 1280.0f)).then(spawnAt(1, 1, 960.0f, 960.0f)).then(burst((byte)2, (short)1717, 2, 16, 166.66667f, 0.78125f, this.resource)).then(burst((byte)2, (short)1376, 2, 16, 2000.0f, 0.0f, this.resource)).then(spawnAt(2, 0, 0.0f, 640.0f)).then(spawnAt(2, 0, 960.0f, 640.0f)).then(spawnAt(2, 1, 0.0f, 480.0f)).then(spawnAt(2, 1, 960.0f, 960.0f)).add(flicker(177)).then(stroke(177, 0, 11, 8, 0.25f)), stroke(177, 1, 11, 8, 0.5f), 0.4f).then(stroke(177, 1, 11, 8, 0.25f)), stroke(177, 0, 11, 8, 0.5f), 0.8f).then(tint(16, 1)), wave(16, 2, 6, 0.016f, 0.048f, 1.0f, 0.0f)).then(fade(0.4f)).then(tint(16, 0)).end().begin().end();
        this.layer = root;
        this.layer.setTransition(GameLoadTask.defaultTransition);
        // The transition is assigned before the layer goes to activate, and build returns the
        // effect itself so calls can be chained.
        GameLoadTask.activate(this.layer);
        return this;
    }
}
