/*
 * Effect whose build assembles a layered animation of clips, sprites, a shake and a fade, binds it
 * to the game root and starts playback.
 */
package app.game;

public final class PatternLayer extends Effect {

    public PatternLayer(final Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        this.layer = MathUtils.blendAll(ColorBlend.blend(AudioMixUtil.mixWithGain(TrackTemplates.baseTemplate(0.6f), clip((byte) 2, (short) 1444, 1, 14, 0f, 0.9921875f, decayCurve), 0.04f).then(wave(1, 0.4f)).step().step().hold().pause(0.08f).end().then(clip((byte) 2, (short) 1420, 2, 16, 0f, 0.9921875f, decayCurve)).then(clip((byte) 2, (short) 1434, 2, 16, 333.33334f, 0.78125f, decayCurve)).then(track(16, 1)).with(resource(674)).then(sprite(674, 0, 11, 8, 0.5f)), sprite(674, 1, 11, 8, 0.5f), 0.24f), shake(16, 2, 4, 0f, 0.048f, 0.39990234f, -0.39990234f)).then(fade(0.4f)).then(track(16, 0)).step().end().step();
        // Binding to the root comes before play, so the layer is attached when playback starts.
        this.layer.bind(GameLoadTask.root);
        GameLoadTask.play(this.layer);
        return this;
    }
}
