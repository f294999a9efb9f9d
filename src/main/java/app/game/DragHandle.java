package app.game;

/**
 * Something moved by dragging a point (ScrollDragListener): it follows the pointer while dragging,
 * and on release it is moved once more, snapped when snapOnRelease is set.
 */
public abstract class DragHandle {
    public boolean dragging;
    public boolean snapOnRelease;

    public abstract void dragTo(float x, float y, boolean snap);
}
