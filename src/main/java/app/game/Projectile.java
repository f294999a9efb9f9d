package app.game;

/**
 * A sprite that flies in a straight line from position toward target, by stepX and stepY per
 * step, after delay and for duration (WeatherEffect's falling drops).
 */
public final class Projectile extends FrameTimeline {
    public Vec2 position;
    public Vec2 target;
    public float stepX;
    public float stepY;

    public Projectile(final AnimatedSprite3[] frames, final int delay, final int duration, final Vec2 position, final Vec2 target) {
        super(frames, delay, duration, 1, (int) position.x, (int) position.y);
        this.position = position;
        this.target = target;
    }

    @Override
    public final void updateFrame() {
        if (!this.isExpired() || !this.hasMore()) {
            return;
        }
        // As WaveMover: one step every third loop, until within one 5-unit step of the target.
        if (this.loopCount % 3 != 0) {
            return;
        }
        if (this.position.distance(this.target) > 5.0f) {
            this.position.x += this.stepX;
            this.position.y += this.stepY;
        }
        super.updateFrame();
    }

    @Override
    public final int getId() {
        return (int) this.position.x;
    }

    @Override
    public final int getLayer() {
        return (int) this.position.y;
    }
}
