/*
 * Pairs a time with a Frame; both fields are final and set only in the constructor.
 */
package app.game;

public final class TimedElement {
    public final float time;
    public final Frame element;

    public TimedElement(float time, Frame element) {
        this.time = time;
        this.element = element;
    }

    public final float getTime() {
        return time;
    }

    public final Frame getElement() {
        return element;
    }
}
