/*
 * Builds a shorter scripted battle animation using sprite 547 and queues it for playback.
 */
package app.game;

public final class Level3Scene extends Effect
{
    public Level3Scene(Context4 battleUnit) {
        super(battleUnit);
    }

    @Override
    public Effect build() {
        // After a fade, five effects play at 0, about 167 and about 333 ms offsets. Frames 0 to 2
        // of sprite 547 show in turn, and frame 3 is mixed in at gain 0.4. The result is blended
        // with a burst on flag 16, which is then set to 0 before the closing fade.
        this.sequence = MathUtils.blendAll(AudioMixUtil.mixWithGain(LayerBuilder.create().begin().then(fade(1, 0.4f)).end().begin().then(playEffect((byte) 2, (short) 1421, 1, 16, 0.0f, 0.859375f, owner)).then(playEffect((byte) 2, (short) 1422, 1, 16, 166.66667f, 0.9375f, owner)).then(playEffect((byte) 2, (short) 1424, 2, 16, 166.66667f, 0.546875f, owner)).then(playEffect((byte) 2, (short) 1422, 2, 16, 333.33334f, 0.9375f, owner)).then(playEffect((byte) 2, (short) 1424, 1, 16, 333.33334f, 0.546875f, owner)).with(loadSprite(547)).then(showSprite(547, 0, 11, 8, 0.5f)).then(showSprite(547, 1, 11, 8, 0.5f)).then(showSprite(547, 2, 11, 8, 0.5f)), showSprite(547, 3, 11, 8, 0.5f), 0.4f), burst(16, 2, 6, 0.016f, 0.016f, 0.19995117f, 0.0f)).then(setFlag(16, 0)).then(fadeAll(0.4f)).end().begin().end();
        // Binding happens before the sequence is enqueued, and returning this allows chaining.
        this.sequence.bind(GameLoadTask.current);
        GameLoadTask.enqueue(this.sequence);
        return this;
    }
}
