/*
 * Slider style whose three constructors pass nothing, two transform listeners, or another style to
 * Placeholder5.
 */
package app.game;

public final class SliderStyle extends Placeholder5 {
    public SliderStyle() {
    }

    public SliderStyle(TransformListener first, TransformListener second) {
        super(first, second);
    }

    public SliderStyle(SliderStyle other) {
        super(other);
    }
}
