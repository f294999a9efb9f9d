/*
 * Waits on the frame clock, then builds a sprite and a four-frame animation on the first call that
 * passes the wait. Later calls move the sprite to the given point, advance elapsed and draw the
 * current frame. isDone turns true once elapsed passes the last frame. Every instance shares one
 * scratch vector for the sprite's endpoint.
 */
package app.game;

/**
 * Animated sprite effect that starts drawing once {@code delayMs + durationMs} have passed since it was created, and is done after its frames have played
 * once.
 */
public final class TimedEffect extends AbstractLayer {
    /**
     * This vector is shared by every instance, and its value holds only until the next set call.
     */
    public static final Vector3 scratchVector = new Vector3();
    public final long spawnTime;
    public final int delayMs;
    public final int durationMs;
    public final int animationId;
    public byte variant;
    public Animation frames;
    public float elapsed;
    public RectActor sprite;
    // Set by SkillAction3 (40 or 100); the drawing does not read it.
    public int step;

    public TimedEffect(byte variant, int delayMs, int durationMs, int animationId) {
        this.spawnTime = FrameClock.getFrameTime();
        this.variant = variant;
        this.delayMs = delayMs;
        this.durationMs = durationMs;
        this.animationId = animationId;
    }

    @Override
    public final void renderLayer(Renderer renderer, PlaceholderHandler handler, Camera3D camera, float x, float y, float z) {
        // Nothing happens until delayMs + durationMs have passed on the frame clock; with a delay
        // of 200 and a duration of 300, drawing starts once 500 has elapsed.
        if (FrameClock.frameTime - spawnTime < durationMs + delayMs) {
            return;
        }

        // From the second call after the wait: re-aim the sprite at the offset point plus
        // Screen.sharedState, add the network delta to elapsed, and draw the matching frame.
        if (sprite != null) {
            scratchVector.set(x, y + 0.25F, z + (variant == 2 ? 0.065F : 0.143F)).add(Screen.sharedState);
            sprite.setEndpoints(scratchVector, camera.up);
            elapsed = elapsed + GameContext2.network.deltaTime;
            sprite.sprite.setRegion((TextureRegion) frames.getKeyFrame(elapsed));
            renderer.draw(sprite, handler);
        } else {
            // The first call after the wait only builds the sprite and animation and draws
            // nothing; regions must hold at least two entries.
            TextureRegion[] regions = RegionCache.getInstance().getRegions(animationId, variant);
            sprite = RectActor.ofBounds(regions[0]);
            sprite.setFilled(Screen.paused);
            // Variant 2 uses scale 0.012 and z offset 0.065; every other variant uses 0.014 and
            // 0.143, the same offsets the drawing branch applies.
            if (variant == 2) {
                sprite.setUniformScale(0.012F);
                sprite.setPositionXyz(x, y + 0.25F, z + 0.065F);
                scratchVector.set(x, y + 0.25F, z + 0.065F).add(Screen.sharedState);
            } else {
                sprite.setUniformScale(0.014F);
                sprite.setPositionXyz(x, y + 0.25F, z + 0.143F);
                scratchVector.set(x, y + 0.25F, z + 0.143F).add(Screen.sharedState);
            }
            sprite.setEndpoints(scratchVector, camera.up);
            TextureRegion[] currentFrames = delayMs > 0 ? new TextureRegion[]{regions[0], regions[1], regions[0], regions[1]} : new TextureRegion[]{regions[0], regions[1], regions[0], regions[1]};
            if (frames == null) {
                // Four frames at 0.075 each give a 0.3 run, which is what isDone measures.
                frames = new Animation(0.075F, currentFrames);
                frames.playMode = PlayMode.NORMAL;
            }
        }
    }

    @Override
    public final boolean isDone() {
        // There is no animation before the first call after the wait, so the effect is never done
        // while it waits.
        if (frames == null) {
            return false;
        }

        // Example: 0.31 / 0.075 truncates to 4, above the last index 3, so the effect is done; at
        // 0.25 the index is 3 and it keeps drawing.
        int frameIndex = (int) (elapsed / frames.frameDuration);
        return frames.keyFrames.length - 1 < frameIndex;
    }
}
