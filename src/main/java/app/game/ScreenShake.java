package app.game;

/** Shakes the map view: while steps remain, each update advances step, and the view moves by the offsets, their sign flipping with the step. */
public final class ScreenShake {
    public static final ScreenShake INSTANCE = new ScreenShake();

    public int offsetX;
    public int offsetY;
    public int step;
    public int steps;

    public final void update() {
        if (this.step < this.steps) {
            this.step++;
        } else {
            this.offsetX = 0;
            this.offsetY = 0;
        }
    }
}
