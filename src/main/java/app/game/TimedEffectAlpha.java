/*
 * Builds one effect tree by chaining layers onto a base template, sets its render mode to the
 * game's default and registers it with GameLoadTask. build returns this so it can be chained.
 */
package app.game;

/**
 * Effect scene assembled from timed layers.
 */
public final class TimedEffectAlpha extends Effect {
    public TimedEffectAlpha(final Context4 t) {
        super(t);
    }

    @Override
    public Effect build() {
        // The layer chain ending at makeGlow is blended with five colour ramps at weights 0.6,
        // 0.8, 1.0, 1.2 and 1.4, then combined with a sixth. The ramps come in pairs per colour,
        // one rising from 0 to 0.75 and one falling back. The fade group holds alpha 0.4, and the
        // final and tint layers are added after the combine.
        this.effect = NodeOps.combine(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(TrackTemplates.baseTemplate(0.6f).texture(textureFor(494)).addLayer(makeLayer((byte) 2, (short) 1455, 1, 14, 0f, 0.546875f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1450, 2, 14, 0f, 0.546875f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1376, 2, 14, 1666.6666f, 0f, this.noiseTexture)).addLayer(makeFlash(2, 1, 1120.0f, 480.0f)).addLayer(makeLayer((byte) 2, (short) 1752, 1, 16, 666.6667f, 0.9921875f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1752, 1, 16, 1000.0f, 0.9921875f, this.noiseTexture)).addLayer(makeSprite(494, 0, 9, 11, 0.5f, 0f)).addLayer(makeFade(1, 0.4f)).begin().setAlpha(0.4f).end().addLayer(makeTint(16, 1)).addLayer(makeGlow(16, 2, 16, 0f, 0.032f, 0.30004883f, 0f)), this.makeRamp(16, 0.25f, 0f, 0.75f, Config.toGdxColor(0x001E)), 0.6f), this.makeRamp(16, 0.25f, 0.75f, 0f, Config.toGdxColor(0x001E)), 0.8f), this.makeRamp(16, 0.25f, 0f, 0.75f, Config.toGdxColor(0x03C0)), 1.0f), this.makeRamp(16, 0.25f, 0.75f, 0f, Config.toGdxColor(0x03C0)), 1.2f), this.makeRamp(16, 0.25f, 0f, 0.75f, Config.toGdxColor(0x03DE)), 1.4f), this.makeRamp(16, 0.25f, 0.75f, 0f, Config.toGdxColor(0x03DE))).addLayer(this.makeFinal(0.25f)).addLayer(makeTint(16, 0)).endGroup().end().endGroup();
        this.effect.setRenderMode(GameLoadTask.defaultRenderMode);
        GameLoadTask.register(this.effect);
        return this;
    }
}
