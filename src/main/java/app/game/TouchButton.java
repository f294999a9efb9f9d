package app.game;

/**
 * A click listener: tracks whether the pointer is pressed on the actor and whether the mouse hovers
 * over it, and calls onClick when a press is released over the actor. A press keeps the actor
 * looking pressed until holdUntil (a short hold, so a quick tap still shows).
 */
public class TouchButton extends EventDispatcher {
    /** How long a press shows, in milliseconds. */
    public static final long HOLD_MILLIS = 100L;
    /** How far, in pixels, a press may move and still count as over the actor. */
    public static final float TAP_SQUARE = 14.0F;

    public boolean pressed;
    public boolean hovered;
    public long holdUntil;
    public int pressedPointer = -1;
    public float downX = -1.0F, downY = -1.0F;

    @Override
    public boolean checkTarget(ResettableState event, float x, float y, int pointer, int button) {
        if (this.pressed) {
            return false;
        }
        this.pressed = true;
        this.pressedPointer = pointer;
        this.downX = x;
        this.downY = y;
        this.holdUntil = System.currentTimeMillis() + HOLD_MILLIS;
        return true;
    }

    @Override
    public void applyAtPoint(ResettableState event, float x, float y, int pointer) {
        if (pointer != this.pressedPointer) {
            return;
        }
        this.pressed = this.isOver(event.second, x, y);
        if (!this.pressed) {
            // Once the press leaves the actor, coming back near the start no longer counts.
            this.downX = this.downY = -1.0F;
        }
    }

    @Override
    public void applyEffect(ResettableState event, float x, float y, int pointer, int button) {
        if (pointer != this.pressedPointer) {
            return;
        }
        boolean over = this.isOver(event.second, x, y);
        this.pressed = false;
        this.pressedPointer = -1;
        if (over) {
            this.onClick();
        }
    }

    /** Enter and exit with pointer -1 are the mouse, not a touch. */
    @Override
    public void onTick(int pointer) {
        if (pointer == -1) {
            this.hovered = true;
        }
    }

    @Override
    public void onRepeat(int pointer) {
        if (pointer == -1) {
            this.hovered = false;
        }
    }

    /** Over the actor, or still within the tap square round where the press began. */
    public final boolean isOver(Node3 actor, float x, float y) {
        return actor.hit(x, y) != null
                || this.downX != -1.0F && Math.abs(x - this.downX) < TAP_SQUARE && Math.abs(y - this.downY) < TAP_SQUARE;
    }

    public void onClick() {
    }
}
