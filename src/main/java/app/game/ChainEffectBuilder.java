/*
 * Builds and starts a one-off visual effect timeline. Nested mixes layer a spinning sprite and
 * then a still sprite over a base track of timed sounds, followed by a shake, a tint, a move on
 * layer 16 and a hold. build() stores the finished LayerBuilder in timeline, attaches the shared
 * GameLoadTask listener and passes it to GameLoadTask.play, so one call both creates and starts
 * the effect, then returns this.
 */
package app.game;

public final class ChainEffectBuilder extends Effect {

    public ChainEffectBuilder(final Context4 player) {
        super(player);
    }

    @Override
    public final Effect build() {
        // Read the calls from the inside out: the base template and spinning-sprite mix is
        // finished first, and each outer mix or blend wraps that result. Steps appended after a
        // closing parenthesis therefore apply to the wider combination.
        LayerBuilder root = MathUtils.blendAll(
                AudioMixUtil.mixWithGain(
                        AudioMixUtil.mixWithGain(
                                TrackTemplates.baseTemplate(0.6f)
                                        .append(sound((byte) 2, (short) 1510, 1, 14, 0.0f, 0.859375f, target))
                                        .append(sound((byte) 2, (short) 1480, 2, 16, 0.0f, 0.78125f, target))
                                        .append(sound((byte) 2, (short) 1376, 2, 16, 1000.0f, 0.0f, target))
                                        .chain(preload(289)),
                                spinningSprite(289, 1, 9, 11, 0.5f, 360.0f),
                                0.4f)
                                .append(shake(1, 0.4f))
                                .endGroup()
                                .endGroup()
                                .endGroup()
                                .beginGroup()
                                .append(layer(16, 1)),
                        sprite(289, 0, 11, 8, 0.5f),
                        0.12f)
                        .append(tint(16, 0.75f, 0.0f, 0.75f, Config.toGdxColor(30750)))
                        .append(move(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)),
                sound((byte) 2, (short) 1478, 2, 16, 0.0f, 0.9375f, target))
                .append(hold(0.4f))
                .append(tint(16, 0.75f, 0.75f, 0.0f, Config.toGdxColor(30750)))
                .append(layer(16, 0))
                .endGroup()
                .beginGroup()
                .endGroup();

        this.timeline = root;
        // The listener is set before play is called, so it is already attached when playback
        // begins.
        this.timeline.setListener(GameLoadTask.listener);
        GameLoadTask.play(this.timeline);
        return this;
    }
}
