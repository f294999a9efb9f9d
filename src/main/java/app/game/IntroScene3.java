package app.game;

/**
 * Builds one scripted battle animation and queues it for playback.
 */
public final class IntroScene3 extends Effect
{
    public IntroScene3(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public Effect build() {
        // The chain uses sprite 586 frames 0 to 3 in turn, with positioned sound or visual effects
        // and two camera shakes per phase. Midway it hides layers 0 and 1 and shows layer 2. Later
        // it raises flag 16 for the burst and clears it again, then brings layers 0 and 1 back
        // before the final tween and fade. The numeric ids and timings are passed straight
        // through.
        this.sequence = NodeOps.combine(AudioMixUtil.mixWithGain(NodeOps.combine(NodeOps.combine(LayerBuilder.create().begin().then(fade(0, 0.4f)), tween(2, 0, 0.0f, 0.8125f, 0.075f)).then(playEffect((byte) 2, (short) 1707, 1, 14, 0.0f, 0.625f, owner)).then(playEffect((byte) 2, (short) 1376, 1, 14, 1833.3334f, 0.0f, owner)).then(shake(1, 0, 0.0f, 1760.0f)).then(shake(1, 1, 1280.0f, 480.0f)).then(playEffect((byte) 2, (short) 1966, 1, 14, 1850.0f, 0.546875f, owner)).then(playEffect((byte) 2, (short) 1707, 2, 14, 1850.0f, 0.9921875f, owner)).then(playEffect((byte) 2, (short) 1376, 2, 16, 2833.3333f, 0.0f, owner)).then(shake(2, 1, 2560.0f, 160.0f)).with(loadSprite(586)).then(showSprite(586, 0, 9, 8, 0.5f)), showSprite(586, 1, 9, 8, 0.5f)).with(waitFrames(6)).with(toggleLayer(1, false)).with(toggleLayer(0, false)).with(toggleLayer(2, true)).then(moveBy(4, -20, 0, 1.12f)), showSpriteFor(586, 2, 9, 11, 0.5f, 720.0f), 0.6f).then(fade(1, 0.4f)).end().end().end().begin().then(moveBy(4, -20, 0, 1.6f)).then(showSprite(586, 3, 11, 8, 0.5f)).then(setFlag(16, 1)).then(playEffect((byte) 2, (short) 1785, 1, 16, 0.0f, 0.3125f, owner)).then(playEffect((byte) 2, (short) 1686, 2, 16, 0.0f, 0.9921875f, owner)), burst(16, 2, 8, 0.0f, 0.032f, 0.60009766f, 0.0f)).then(setFlag(16, 0)).with(toggleLayer(1, true)).with(toggleLayer(0, true)).with(toggleLayer(2, false)).then(tween(2, 0, 0.8125f, 0.0f, 0.075f)).then(fadeAll(0.4f)).end().begin().end();
        // The sequence is bound to the current load task before it is enqueued, and build()
        // returns this so the call can be chained.
        this.sequence.bind(GameLoadTask.current);
        GameLoadTask.enqueue(this.sequence);
        return this;
    }
}
