/*
 * Moves a point from its start toward a target in fixed steps, bending the path with a sine wave
 * on the other axis, and reports the truncated position as id and layer.
 */
package app.game;

public final class WaveMover extends FrameTimeline {
    public Vec2 position;
    public Vec2 target;
    public float stepX;
    public float stepY;
    public float amplitude;
    public float waveHeight;
    public boolean horizontal;

    public WaveMover(final AnimatedSprite3[] actor, final int id, final int frames, final Vec2 position, final Vec2 target) {
        super(actor, id, frames, 1, (int) position.x, (int) position.y);
        this.position = position;
        this.target = target;
        // Step count is a quarter of the distance, rounded down: a 100-unit trip gives 25 steps,
        // each covering a twenty-fifth of the offset on both axes.
        final int n = (int) Math.floor(Math.abs(position.distance(target) / 4.0f));
        this.amplitude = 5.0f;
        this.waveHeight = 15.0f;
        this.stepX = (target.x - position.x) / n;
        this.stepY = (target.y - position.y) / n;
        this.horizontal = true;
    }

    @Override
    public final void updateFrame() {
        // Moves only on frames where isExpired and hasMore both hold and loopCount is a multiple
        // of 3; once within 5 units of the target it stops.
        if (!this.isExpired() || !this.hasMore()) {
            return;
        }
        if (this.loopCount % 3 != 0) {
            return;
        }
        if (this.position.distance(this.target) > 5.0f) {
            // Step along the main axis and shift the other axis by the change of a sine wave.
            if (this.horizontal) {
                // The phase runs amplitude full cycles across the screen height; adding the change
                // in sine each step keeps the cross-axis offset from the straight line at
                // waveHeight times the sine's change since the start.
                final float oldPhase = (float) (this.position.y * 2.0 * 3.141592653589793 * this.amplitude) / GameContext2.network.getHeight();
                this.position.y += this.stepY;
                this.position.x = this.position.x + (float)((Math.sin((float)(this.position.y * 2.0 * 3.141592653589793 * this.amplitude) / GameContext2.network.getHeight()) - Math.sin(oldPhase)) * this.waveHeight) + this.stepX;
            }
            else {
                final float oldPhase = (float)(this.position.x * 2.0 * 3.141592653589793 * amplitude) / GameContext2.network.getWidth();
                this.position.x += this.stepX;
                this.position.y = this.position.y + (float)((Math.sin((float)(this.position.x * 2.0 * 3.141592653589793 * amplitude) / GameContext2.network.getWidth()) - Math.sin(oldPhase)) * this.waveHeight) + this.stepY;
            }
            super.updateFrame();
        }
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
