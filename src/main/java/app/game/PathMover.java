package app.game;

/**
 * Moves a position from a start point toward a target in fixed steps,
 * one step every third tick. When the target is reached and the timeline
 * loops, the position starts over from the start point.
 */
public final class PathMover extends FrameTimeline {
    /** Copy of the start position, used when looping. */
    public Vec2 startPoint;
    /** Current position. */
    public Vec2 position;
    /** Movement target. */
    public Vec2 target;
    /** Movement per step. */
    public Vec2 step;

    /**
     * Create a linear mover. The path is split into steps of about 4 units.
     * @param sprite  base sprite
     * @param from    start position
     * @param to      target position
     */
    public PathMover(AnimatedSprite3 sprite, Vec2 from, Vec2 to) {
        // position keeps the caller's from object, so moving mutates it. startPoint is what
        // looping returns to.
        super(sprite, (int) from.x, (int) from.y);
        this.startPoint = from.copy();
        this.position = from;
        this.target = to;
        // For example, (0,0) to (10,0) gives distance 10 and 2 steps of (5,0). Under 4 units,
        // a single step covers the whole path.
        int steps = Math.max(1, (int) Math.floor(Math.abs(from.distance(to) / 4.0f)));
        this.step = new Vec2((to.x - from.x) / steps, (to.y - from.y) / steps);
    }

    @Override
    public void updateFrame() {
        // Proceeds only while isExpired() is true.
        if (!isExpired()) {
            return;
        }
        // Only move every 3rd tick
        if (this.loopCount % 3 != 0) {
            return;
        }

        // If at target (distance < 1), reset for looping
        if (this.position.distance(this.target) < 1) {
            if (this.looping) {
                // Reset to start
                this.position = new Vec2(this.startPoint);
            }
            // (Non-looping would stay at target)
        } else {
            // Move by step
            this.position.x += this.step.x;
            this.position.y += this.step.y;
        }
        // Runs on arrival too, so the frame still updates.
        super.updateFrame();
    }

    @Override
    public int getId() {
        return (int) this.position.x;
    }

    @Override
    public int getLayer() {
        return (int) this.position.y;
    }
}
