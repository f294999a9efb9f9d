/*
 * Effect for an attacker whose build method assembles a layer tree from tint, sprite, mask and
 * wave pieces, stores it in layer, applies the default skin and registers it.
 */
package app.game;

public final class SkillEffectBuilder extends Effect {

    public SkillEffectBuilder(Context4 attacker) {
        super(attacker);
    }

    @Override
    public final Effect build() {

        // Nesting order matters: the tinted branch, the sprite branch and a wave are mixed with
        // gain 0.2, colour-blended at 1, combined with a fourth wave, and only then faded by 0.4.
        LayerBuilder effect = NodeOps.combine(
                ColorBlend.blend(
                        AudioMixUtil.mixWithGain(
                                LayerBuilder.create()
                                        .branch()
                                            .add(tint(0, 0.4f))
                                        .end()
                                        .branch()
                                            .add(sprite((byte) 2, (short) 1358, 1, 14, 0f, 0.859375f, resource))
                                            .add(sprite((byte) 2, (short) 1471, 2, 14, 750f, 0.859375f, resource))
                                        .mask(maskFor(410))
                                        .add(wave(410, 2, 9, 8, 0.3499756f)),
                                wave(410, 0, 9, 8, 0.5f), 0.2f),
                        wave(410, 1, 9, 8, 0.5f), 1f),
                wave(410, 3, 9, 8, 0.5f))
                        .add(fade(0.4f))
                    .end()
                    .branch()
                .end();
        
        // register receives layer, so layer must be assigned before that call.
        layer = effect;

        effect.setSkin(GameLoadTask.defaultSkin);
        GameLoadTask.register(layer);
        return this;
    }
}
