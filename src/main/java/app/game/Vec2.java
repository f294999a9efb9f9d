/*
 * set, copy and the copy constructor copy the two floats, so the vectors share nothing afterwards;
 * hypot and distance give Euclidean lengths as floats.
 */
package app.game;

/** Mutable 2D float vector (a point, offset or size). */
public final class Vec2 {
    public static final Vec2 Zero = new Vec2(0.0F, 0.0F);

    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2(Vec2 other) {
        this(other.x, other.y);
    }

    public final Vec2 set(Vec2 other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public final Vec2 copy() {
        return new Vec2(this);
    }

    /** The length of the vector (x, y). */
    public static float hypot(float x, float y) {
        // Squares and sums in float, then takes the root in double, e.g. hypot(3, 4) = 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    public final float distance(Vec2 other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        // Same as hypot(other.x - x, other.y - y), e.g. (1, 1) to (4, 5) gives 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
