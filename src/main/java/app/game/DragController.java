/*
 * Lets a widget be moved or resized by dragging with button 0. A press records the pointer and the
 * box edges, then picks dragMode from where it landed: 10 to move when contains() holds and
 * clamping is on, 2 to 9 for an edge or corner, or 1 for none. While dragMode is not 1, every
 * event is consumed. Type 6 events rebuild the box from the pointer's offset against the recorded
 * origin, and a release sets dragMode back to 1.
 */
package app.game;

public abstract class DragController extends Widget {

    /**
     * 1 means no drag and 10 means a whole-box move. The press code assigns 2 left, 3 top, 4
     * right, 5 bottom, 6 top-left, 7 top-right, 8 bottom-right and 9 bottom-left.
     */
    public int dragMode;
    public int startX;
    public int startY;

    /**
     * When false, a press for which contains() holds starts nothing, but a press on an edge can
     * still resize.
     */
    public boolean clampEnabled = true;
    /**
     * Edges captured at press time. Every drag step is computed from these rather than from the
     * current position, so clamping on earlier steps does not build up.
     */
    public int originLeft;
    public int originTop;
    public int originRight;
    public int originBottom;

    public DragController() {
        this.dragMode = 1;
    }

    @Override
    public boolean handleEvent(InputEvent event) {
        // Any open-type event with a non-negative button takes focus before drag handling runs.
        if (TypeFlags.isOpenType(event.type) && event.button >= 0) {
            requestFocus();
        }

        // While dragging, every event is consumed. Release ends the drag, and type 6 events move
        // or resize the box by the pointer's offset from the press point.
        if (this.dragMode != 1) {
            if (event.isRelease()) {
                this.dragMode = 1;
            } else if (event.type == 6) {
                int deltaX = event.x - this.startX;
                int deltaY = event.y - this.startY;
                int minWidth = getMinWidth();
                int minHeight = getMinHeight();
                int left = this.originLeft;
                int top = this.originTop;
                int right = this.originRight;
                int bottom = this.originBottom;
                if (this.parent != null) {
                    int minLeft = this.parent.getInnerLeft();
                    int maxRight = this.parent.getInnerRight();
                    int width = this.originRight - this.originLeft;
                    // Moving keeps the width while keeping the box inside the parent. Example:
                    // inner area 0..200, width 50, originLeft 180, deltaX +40 gives left = max(0,
                    // min(150, 220)) = 150 and right = min(200, max(50, 230)) = 200.
                    left = Math.max(minLeft, Math.min(maxRight - width, this.originLeft + deltaX));
                    right = Math.min(maxRight, Math.max(minLeft + width, this.originRight + deltaX));
                } else {
                    left += deltaX;
                    right += deltaX;
                }

                if (this.parent != null) {
                    int minTop = this.parent.getInnerTop();
                    int maxBottom = this.parent.getInnerBottom();
                    int height = this.originBottom - this.originTop;
                    top = Math.max(minTop, Math.min(maxBottom - height, this.originTop + deltaY));
                    bottom = Math.min(maxBottom, Math.max(minTop + height, this.originBottom + deltaY));
                } else {
                    top += deltaY;
                    bottom += deltaY;
                }

                // For resize modes this replaces the move values. Ungrabbed edges return to their
                // origin, and a grabbed left edge stops at originRight - minWidth. Example: origin
                // 10..110, minWidth 40, mode 2, deltaX +80 gives left = min(90, 70) = 70.
                if (this.dragMode != 10) {
                    // Resize modes move only the grabbed edges, never past the minimum size.
                    left = this.dragMode == 2 || this.dragMode == 6 || this.dragMode == 9
                            ? Math.min(this.originLeft + deltaX, this.originRight - minWidth) : this.originLeft;
                    right = this.dragMode == 4 || this.dragMode == 7 || this.dragMode == 8
                            ? Math.max(this.originRight + deltaX, this.originLeft + minWidth) : this.originRight;
                    top = this.dragMode == 3 || this.dragMode == 6 || this.dragMode == 7
                            ? Math.min(this.originTop + deltaY, this.originBottom - minHeight) : this.originTop;
                    bottom = this.dragMode == 5 || this.dragMode == 8 || this.dragMode == 9
                            ? Math.max(this.originBottom + deltaY, this.originTop + minHeight) : this.originBottom;
                }

                // Final clamp into the parent's inner area, which also applies to resize results.
                if (this.parent != null) {
                    top = Math.max(top, this.parent.getInnerTop());
                    left = Math.max(left, this.parent.getInnerLeft());
                    right = Math.min(right, this.parent.getInnerRight());
                    bottom = Math.min(bottom, this.parent.getInnerBottom());
                }

                setPosition(left, top);
                // The size never drops below the minimum, even when the parent clamp left right -
                // left smaller.
                setSize(Math.max(getMinWidth(), right - left), Math.max(getMinHeight(), bottom - top));
            }

            return true;
        }

        // Presses already handled by something else never start a drag.
        if (!event.handled && event.type == 3 && event.button == 0) {
            this.startX = event.x;
            this.startY = event.y;
            this.originLeft = this.x;
            this.originTop = this.y;
            this.originRight = getRight();
            this.originBottom = getBottom();
            // Edges are judged against the inner bounds, so only presses beyond them select a
            // resize edge.
            boolean isLeftEdge = this.startX < getInnerLeft();
            boolean isRightEdge = this.startX >= getInnerRight();
            boolean isBottomEdge = this.startY >= getInnerBottom();
            this.dragMode = 1;
            // If none of the four edge tests holds, dragMode stays 1.
            if (contains(this.startX, this.startY)) {
                this.dragMode = this.clampEnabled ? 10 : 1;
            } else {
                boolean isTopEdge = this.startY < getInnerTop();
                if (isLeftEdge) {
                    if (isTopEdge) {
                        this.dragMode = 6;
                    } else if (isBottomEdge) {
                        this.dragMode = 9;
                    } else {
                        this.dragMode = 2;
                    }
                } else if (isRightEdge) {
                    if (isTopEdge) {
                        this.dragMode = 7;
                    } else if (isBottomEdge) {
                        this.dragMode = 8;
                    } else {
                        this.dragMode = 4;
                    }
                } else if (isTopEdge) {
                    this.dragMode = 3;
                } else if (isBottomEdge) {
                    this.dragMode = 5;
                }
            }

            // A press that starts a drag is consumed. Otherwise the event falls through to the
            // base widget.
            if (this.dragMode != 1) {
                return true;
            }
        }

        if (super.handleEvent(event)) {
            return true;
        }

        // Open-type events count as handled even when the base widget ignores them.
        return TypeFlags.isOpenType(event.type);
    }

    public final void setClampEnabled(boolean clampEnabled) {
        this.clampEnabled = clampEnabled;
    }
}
