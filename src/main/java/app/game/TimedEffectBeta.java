package app.game;

/**
 * Effect scene assembled from timed layers.
 */
public final class TimedEffectBeta extends Effect {
    public TimedEffectBeta(final Context4 t) {
        super(t);
    }

    @Override
    public Effect build() {
        // The first track is overlaid with frame 1 of sprite 214 at 0.4. The blue ramps rise
        // 0→0.625 and fall 0.625→0 around the glow, and rampOp rises at the start and falls at
        // the end.
        this.effect = NodeOps.combine(ColorBlend.blend(TrackTemplates.baseTemplate(0.6f).addLayer(this.rampOp(2, 30, 0f, 0.625f, 0.025f)).texture(textureFor(214)).addLayer(makeLayer((byte) 2, (short) 1425, 1, 16, 0f, 0.9375f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1445, 2, 14, 0f, 0.78125f, this.noiseTexture)).addLayer(makeFlash(2, 0, 0f, 960.0f)).addLayer(makeSprite(214, 0, 9, 11, 0.5f, 0f)), makeSprite(214, 1, 9, 11, 0.5f, 0f), 0.4f).addLayer(makeFade(1, 0.4f)).endGroup().endGroup().begin().setAlpha(0.92f).end().addLayer(makeLayer((byte) 2, (short) 1420, 1, 16, 0f, 0.78125f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1561, 2, 16, 0f, 0.9921875f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1561, 2, 16, 500.0f, 0.9921875f, this.noiseTexture)).addLayer(makeLayer((byte) 2, (short) 1426, 0, 16, 166.66667f, 0.9921875f, this.noiseTexture)).addLayer(makeSpin(214, 3, 11, 8, 0.375f)).addLayer(makeSpin(214, 2, 11, 8, 0.375f)).addLayer(this.makeRamp(16, 0.5f, 0f, 0.625f, Config.toGdxColor(0x001F))), makeGlow(16, 2, 6, 0.016f, 0.032f, 0.5f, 0f)).addLayer(this.makeRamp(16, 0.5f, 0.625f, 0f, Config.toGdxColor(0x001F))).addLayer(this.rampOp(2, 30, 0.625f, 0f, 0.025f)).addLayer(this.makeFinal(0.4f)).endGroup().end().endGroup();
        // The render mode is set before registering, matching the other timed effects.
        this.effect.setRenderMode(GameLoadTask.defaultRenderMode);
        GameLoadTask.register(this.effect);
        return this;
    }
}
