package app.game;

import com.badlogic.gdx.math.Rectangle;

/**
 * A scrolled area with scroll bars and flick scrolling, moved by its three listeners: the bars
 * (SliderDragListener), the mouse wheel (ScrollVelocityHandler) and flicks (MapGestureListener).
 */
public class PanningView extends LayoutGroup {
    /** Scroll position on each axis, from 0 to its range. */
    public float horizontalOffset, verticalOffset;
    public float horizontalRange, verticalRange;
    public boolean horizontalEnabled, verticalEnabled;
    /** The area the content shows in. */
    public final Rectangle viewport = new Rectangle();
    public final Rectangle trackH = new Rectangle(), thumbH = new Rectangle();
    public final Rectangle trackV = new Rectangle(), thumbV = new Rectangle();
    /** How far a click on a track beside the thumb pages. */
    public final Rectangle stepSize = new Rectangle();
    /** The pointer dragging a thumb, -1 for none. */
    public int activePointer = -1;
    public final Vec2 dragStart = new Vec2();
    public boolean horizontalDrag, verticalDrag;
    /** Whether the bars take touches. */
    public boolean enabled = true;
    /** The bars' opacity; hidden (0) until something scrolls. */
    public float opacity;
    /** Flick scrolling: a touch on the bars alone does not show them. */
    public boolean focusRequested = true;
    /** Whether a drag takes touch focus from the other listeners. */
    public boolean dragEnabled = true;
    public float flingTime, flingX, flingY;
    public float flingDuration = 1.0f;
    public final GestureHandler gestureHandler;

    public PanningView() {
        this.gestureHandler = new MapGestureListener(this);
        this.captureListeners.add(new SliderDragListener(this));
        this.addListener(this.gestureHandler);
        this.addListener(new ScrollVelocityHandler(this));
    }

    /** Shows the bars. */
    public final void requestFocus() {
        this.opacity = 1.0f;
    }

    public final void stopFling() {
        this.flingTime = 0.0f;
    }

    public final void clampOffset() {
        this.horizontalOffset = MathUtil3.clampFloat(this.horizontalOffset, 0.0f, this.horizontalRange);
        this.verticalOffset = MathUtil3.clampFloat(this.verticalOffset, 0.0f, this.verticalRange);
    }
}
