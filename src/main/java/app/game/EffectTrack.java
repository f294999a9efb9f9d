/*
 * Builds the two phases of a sprite effect. Each phase is a LayerBuilder timeline made of screen
 * fades, sprite tracks, shakes, moves, scales and frame animations. build() and second() each
 * store their timeline in the inherited timeline field. They then attach it to
 * GameLoadTask.current, schedule it and return this for chaining.
 */
package app.game;

public final class EffectTrack extends Effect {

    public EffectTrack(Context4 unit) {
        super(unit);
    }

    @Override
    public final Effect build() {
        // Fade 0 runs in parallel with a sequence delayed by 0.32. That sequence plays sprite
        // track 1762, then resource 457 frame strips joined by ColorBlend.blend at 0.4, 0.56 and
        // 1.16, then sprite state 3 and a 0.4 pause. Each end() closes the most recent begin call,
        // and an empty parallel block closes the chain.
        LayerBuilder layer = ColorBlend.blend(ColorBlend.blend(ColorBlend.blend(LayerBuilder.create().beginParallel().add(this.fadeScreen(0, 0.4F)).beginSequence().delay(0.32F).beginParallel().add(this.spriteTrack((byte)2, (short)1762, 1, 14, 0.0F, 0.9921875F, defaultTarget)), this.shake(14, 2, 1, 0.0F, 0.128F, -0.39990234F, 0.39990234F), 0.4F).require(this.spriteResource(457)).add(this.move(14, 1, 1, 0.016F, 0.48F, 0.0F, -20.0F)), this.spriteFrames(457, 2, 9, 8, 0.0F), 0.56F).add(this.spriteFrames(457, 2, 9, 8, -0.25F)).add(this.spriteFrames(457, 2, 9, 8, -0.25F)).add(this.spriteFrames(457, 0, 9, 8, 0.0F)).add(this.spriteFrames(457, 0, 9, 8, 0.0F)), this.spriteFrames(457, 0, 9, 8, 0.0F), 1.16F).add(this.spriteState(14, 3)).add(this.move(14, 5, 0, 0.0F, 0.016F, 0.0F, 0.0F)).add(this.pause(0.4F)).end().end().end().beginParallel().end();
        this.timeline = layer;
        // Attaching must precede scheduling, because schedule receives the same timeline just
        // attached.
        layer.attach(GameLoadTask.current);
        GameLoadTask.schedule(this.timeline);
        return this;
    }

    @Override
    public final Effect second() {
        // Uses resource 458 and mixes its two frame strips through AudioMixUtil.mixWithGain at
        // 0.4. Fade 1 comes first, then fade 0, a move of +20 and sprite state 4, and finally a
        // 0.25 pause after a 0.4 delay.
        LayerBuilder layer = AudioMixUtil.mixWithGain(LayerBuilder.create().beginParallel().add(this.fadeScreen(1, 0.3F)).end().beginParallel().add(this.move(14, 1, 0, 0.0F, 0.0F, 0.0F, -20.0F)).add(this.spriteTrack((byte)2, (short)1686, 1, 16, 0.0F, 0.8984375F, defaultTarget)).add(this.spriteTrack((byte)2, (short)1407, 2, 16, 0.0F, 0.78125F, defaultTarget)).add(this.scale(2, 1, 800.0F, 160.0F)).add(this.spriteTrack((byte)2, (short)1376, 2, 16, 1166.6666F, 0.0F, defaultTarget)).add(this.scale(1, 1, 480.0F, 480.0F)).add(this.scale(2, 1, 480.0F, 480.0F)).require(this.spriteResource(458)).add(this.spriteFrames(458, 0, 11, 8, 0.4F)), this.spriteFrames(458, 1, 11, 8, 0.4F), 0.4F).add(this.fadeScreen(0, 0.4F)).add(this.move(14, 1, 0, 0.016F, 0.48F, 0.0F, 20.0F)).add(this.spriteState(14, 4)).end().end().end().beginParallel().beginSequence().delay(0.4F).beginParallel().add(this.pause(0.25F)).end().end().end().beginParallel().end();
        this.timeline = layer;
        layer.attach(GameLoadTask.current);
        GameLoadTask.schedule(this.timeline);
        return this;
    }
}
