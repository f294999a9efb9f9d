package app.game;

/**
 * A gradient as a theme describes it: the axis it runs along, how it wraps past its last stop,
 * and its colour stops in order of time.
 */
public final class GradientSpec {
    public final Orientation orientation;
    public final WrapMode wrap;
    public final TimedElement[] stops;

    public GradientSpec(Orientation orientation, WrapMode wrap, TimedElement[] stops) {
        this.orientation = orientation;
        this.wrap = wrap;
        this.stops = stops;
    }

    public final int count() {
        return this.stops.length;
    }

    public final Orientation orientation() {
        return this.orientation;
    }

    public final WrapMode wrap() {
        return this.wrap;
    }

    public final TimedElement stopAt(int index) {
        return this.stops[index];
    }

    public final TimedElement[] stops() {
        return this.stops;
    }
}
