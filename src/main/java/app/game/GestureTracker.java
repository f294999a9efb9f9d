package app.game;

import java.util.LinkedList;

/**
 * Movement cursor that is interpolated between a previous and a current
 * cell position, plus a queue of pending {@link Direction} inputs.
 *
 * <p>Each {@link Direction} moves the cursor by its {@code steps} cells
 * or resets all state to zero. The X/Y interpolation methods slide from
 * the previous towards the current cell position over the configured
 * {@code duration}.
 */
public final class GestureTracker {

    /**
     * Single shared tracker; the queue and cursor fields are public and mutable, so every caller
     * sees the same state.
     */
    public static final GestureTracker INSTANCE = new GestureTracker();

    /** Pending input directions. */
    public final LinkedList queue = new LinkedList();

    /** Current / previous cell coords. */
    public short curX, curY;
    public short prevX, prevY;

    /** Frame-clock stamps for the various input kinds. */
    public long lastMoveTime, lastDownTime, lastInputTime, nextTime;
    /** Animation duration of the current interpolation segment. */
    public int duration;
    /** Step count for the current segment; 0 = no movement. */
    public int steps;

    /** Queues the given directions, skipping nulls. */
    public final void enqueue(Direction... directions) {
        // LinkedList is not thread-safe, so any code that reads or drains the queue must lock on
        // the same object.
        synchronized (queue) {
            for (Direction d : directions) if (d != null) queue.add(d);
        }
    }

    /**
     * Cursor X position scaled by 16, interpolated from {@code prevX}
     * towards {@code curX} based on frame time. Once the segment is over,
     * {@code prevX} catches up with {@code curX}.
     */
    public final int currentX16() {
        // Getter with a side effect: when there is nothing to animate, prevX snaps to curX, so
        // later calls see the segment as finished.
        if (steps <= 0 || prevX == curX) return 16 * (prevX = curX);
        long elapsed = FrameClock.frameTime - lastInputTime;
        // Integer division; steps is above 0 here. Example: duration 300, steps 3 gives 100 ms per
        // cell.
        int msPerCell = duration / steps;
        // The segment lasts msPerCell times the cell distance. With prevX 2 and curX 5 at 100 ms
        // per cell, it runs for 300 ms.
        boolean moving = elapsed < msPerCell * Math.abs(prevX - curX);
        // Past the window prevX catches up, so later calls take the early return above.
        if (!moving) return 16 * (prevX = curX);
        if (prevX > curX) {
            return 16 * prevX - (int) (elapsed * 16L / msPerCell);
        } else {
            // Subtracting a negated offset adds it. With prevX 2 at elapsed 150 this gives 32 + 24
            // = 56, i.e. 3.5 cells.
            return 16 * prevX - (int) (elapsed * 16L / msPerCell) * -1;
        }
    }

    /** Y-axis counterpart of {@link #currentX16()}. */
    public final int currentY16() {
        // Same snapping side effect as the X getter, applied to prevY.
        if (steps <= 0 || prevY == curY) return 16 * (prevY = curY);
        long elapsed = FrameClock.frameTime - lastInputTime;
        int msPerCell = duration / steps;
        boolean moving = elapsed < msPerCell * Math.abs(prevY - curY);
        if (!moving) return 16 * (prevY = curY);
        if (prevY < curY) {
            return 16 * prevY + (int) (elapsed * 16L / msPerCell);
        } else {
            return (int) (elapsed * 16L / msPerCell) * -1 + 16 * prevY;
        }
    }

    /** Float counterpart of {@link #currentX16()}, scaled by 0.25 instead of 16. */
    public final float currentXf() {
        if (steps <= 0 || prevX == curX) return 0.25f * (prevX = curX);
        long elapsed = FrameClock.frameTime - lastInputTime;
        // Float division keeps the fractional ms per cell that the int versions truncate.
        float msPerCell = (float) duration / steps;
        boolean moving = elapsed < msPerCell * Math.abs(prevX - curX);
        if (!moving) return 0.25f * (prevX = curX);
        if (prevX > curX) {
            // Example: prevX 4, curX 2, 100 ms per cell, elapsed 50 gives 1.0 - 0.125 = 0.875.
            return 0.25f * prevX - 0.25f * (elapsed / msPerCell);
        } else {
            return 0.25f * prevX - (-1f) * 0.25f * (elapsed / msPerCell);
        }
    }

    /** Y-axis counterpart of {@link #currentXf()}. */
    public final float currentYf() {
        if (steps <= 0 || prevY == curY) return 0.25f * (prevY = curY);
        long elapsed = FrameClock.frameTime - lastInputTime;
        float msPerCell = (float) duration / steps;
        boolean moving = elapsed < msPerCell * Math.abs(prevY - curY);
        if (!moving) return 0.25f * (prevY = curY);
        if (prevY < curY) {
            return elapsed * 0.25f / msPerCell + 0.25f * prevY;
        } else {
            return elapsed * 0.25f / msPerCell * -1f + 0.25f * prevY;
        }
    }

    /**
     * Apply a {@link Direction} to the cursor. The old position becomes the
     * previous one, and the timing fields ({@code lastMoveTime},
     * {@code lastInputTime}, etc.) are stamped so {@link #currentX16} and
     * its counterparts know how long to interpolate.
     */
    public final void apply(Direction input) {
        short oldX = curX, oldY = curY;
        short newX, newY;
        // facings 0/1 move along Y, 2/3 along X
        switch (input.facing) {
            case 0:  newY = (short) (curY + input.distance); newX = curX; break;
            case 1:  newY = (short) (curY - input.distance); newX = curX; break;
            case 2:  newX = (short) (curX - input.distance); newY = curY; break;
            case 3:  newX = (short) (curX + input.distance); newY = curY; break;
            default: newX = curX; newY = curY; break;
        }
        // A few specific ordinals override the kind-based result: 105 and 104 step one cell
        // diagonally in opposite directions.
        switch (input.ordinal()) {
            case 105: {
                newX = (short) (curX - 1);
                newY = (short) (curY + 1);
                break;
            }
            default: {
                if (input.ordinal() == 104) {
                    newX = (short) (curX + 1);
                    newY = (short) (curY - 1);
                    break;
                }
                // NONE zeroes every field and returns before the previous-position and
                // timing updates below.
                if (input == Direction.NONE) {
                    curX = 0;
                    prevX = 0;
                    curY = 0;
                    prevY = 0;
                    steps = 0;
                    lastMoveTime = 0L;
                    lastDownTime = 0L;
                    lastInputTime = 0L;
                    nextTime = 0L;
                    duration = 0;
                    return;
                }
                break;
            }
        }
        // The old target becomes the start of the new segment. A move made mid-animation therefore
        // restarts from the old target, not from the drawn position.
        curX = newX;
        curY = newY;
        prevX = oldX;
        prevY = oldY;
        // Stores steps for the getters. A zero-step, non-hold input counts as a press; anything
        // else counts as a move.
        if ((steps = input.distance) <= 0 && !input.timed) {
            lastDownTime = FrameClock.frameTime;
        } else {
            lastMoveTime = FrameClock.frameTime;
        }
        // Only moving or hold inputs restart the clock the interpolation getters measure from.
        if (input.distance > 0 || input.timed) lastInputTime = FrameClock.frameTime;
        this.duration = input.delay;
        // nextTime marks the end of this segment in frame-clock time.
        nextTime = input.delay + FrameClock.frameTime;
    }
}
