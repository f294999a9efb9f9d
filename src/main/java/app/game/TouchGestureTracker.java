/*
 * Turns raw touch events from up to two pointers into gesture callbacks on the listener. A press
 * records the start, begins velocity tracking and schedules a long-press task, while a second
 * pointer switches to pinching. Drags either report pinch and zoom against the pinch start
 * positions, or add velocity samples and report pans once outside the tap square. A release either
 * counts a tap, ends a pinch, or averages the samples into a velocity for onTap. Sample times come
 * from GameContext2.audio.commands.time, tap spacing from System.nanoTime.
 */
package app.game;

public class TouchGestureTracker extends NoOpInputListener {
    public final GestureListener listener;
    public float tapSquareWidth;
    public float tapSquareHeight;
    public long tapInterval;
    public float longPressSeconds;
    public long maxFlingDelay;
    public boolean inTapSquare;
    public int tapCount;
    public long lastTapTime;
    public float lastTapX;
    public float lastTapY;
    public int lastTapButton;
    public int lastTapPointer;
    public boolean longPressFired;
    public boolean pinching;
    public boolean panning;
    public final VelocityTracker tracker = new VelocityTracker();
    public float touchDownX;
    public float touchDownY;
    public long touchDownTime;
    public Vec2 pointer1 = new Vec2();
    public final Vec2 pointer2 = new Vec2();
    public final Vec2 onTouchUpPointer1 = new Vec2();
    public final Vec2 onTouchUpPointer2 = new Vec2();
    public final ViewportUpdater longPressTask = new ViewportUpdater(this);

    /**
     * Defaults: a tap square of 20, a 0.4 s tap interval, a 1.1 s long press and a fling delay of
     * 2.1474836E9 seconds.
     */
    public TouchGestureTracker(GestureListener listener) {
        this(20.0f, 0.4f, 1.1f, 2.1474836E9f, listener);
    }

    public TouchGestureTracker(float tapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay, GestureListener listener) {
        this(tapSquareSize, tapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, listener);
    }

    public TouchGestureTracker(float tapSquareWidth, float tapSquareHeight, float tapCountInterval, float longPressDuration, float maxFlingDelay, GestureListener listener) {
        // A null listener is rejected here, so the gesture methods call it directly.
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        this.tapSquareWidth = tapSquareWidth;
        this.tapSquareHeight = tapSquareHeight;
        // Intervals are stored in nanoseconds, so 0.4 s becomes 400,000,000. The long-press time
        // stays in seconds because it goes straight to the scheduler.
        this.tapInterval = (long) (tapCountInterval * 1.0E9f);
        this.longPressSeconds = longPressDuration;
        this.maxFlingDelay = (long) (maxFlingDelay * 1.0E9f);
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return handleDown(pointer, button, screenX, screenY);
    }

    public final boolean handleDown(int pointer, int button, float x, float y) {
        // Only pointers 0 and 1 are tracked; higher pointers return false and change nothing.
        if (pointer > 1) {
            return false;
        }
        if (pointer == 0) {
            this.pointer1.x = x;
            this.pointer1.y = y;
            // handleUp compares this start time against maxFlingDelay.
            this.touchDownTime = GameContext2.audio.commands.time;
            this.tracker.start(x, y, this.touchDownTime);
            this.inTapSquare = true;
            this.pinching = false;
            this.longPressFired = false;
            this.touchDownX = x;
            this.touchDownY = y;
            // Schedule the long-press check unless it is already pending.
            if (this.longPressTask.timer == null) {
                TaskScheduler.getInstance().schedule(this.longPressTask, this.longPressSeconds);
            }
        } else {
            this.pointer2.x = x;
            this.pointer2.y = y;
            this.inTapSquare = false;
            this.pinching = true;
            // Snapshots both pointers at pinch start; onPinch and onZoom measure the current
            // positions against these copies.
            this.onTouchUpPointer1.set(this.pointer1);
            this.onTouchUpPointer2.set(this.pointer2);
            this.longPressTask.cancel();
        }
        // reset runs for each accepted press, and false is returned so the press is not reported
        // as handled.
        this.listener.reset();
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return handleDrag(pointer, screenX, screenY);
    }

    public final boolean handleDrag(int pointer, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        // After a long press fires, drags are ignored until the next press clears the flag.
        if (this.longPressFired) {
            return false;
        }
        if (pointer == 0) {
            this.pointer1.x = x;
            this.pointer1.y = y;
        } else {
            this.pointer2.x = x;
            this.pointer2.y = y;
        }
        if (this.pinching) {
            if (this.listener != null) {
                // onPinch is evaluated first, so onZoom always runs too; onZoom gets the start
                // distance and the current distance between the pointers.
                boolean pinched = this.listener.onPinch(this.onTouchUpPointer1, this.onTouchUpPointer2, this.pointer1, this.pointer2);
                return this.listener.onZoom(this.onTouchUpPointer1.distance(this.onTouchUpPointer2), this.pointer1.distance(this.pointer2)) || pinched;
            }
            return false;
        }
        VelocityTracker tracker = this.tracker;
        long time = GameContext2.audio.commands.time;
        // accumX and accumY hold only the latest delta, while the 10-slot ring buffer keeps the
        // recent ones; for example, sample 13 lands in slot 3.
        tracker.accumX = x - tracker.lastX;
        tracker.accumY = y - tracker.lastY;
        tracker.lastX = x;
        tracker.lastY = y;
        long elapsed = time - tracker.lastTime;
        tracker.lastTime = time;
        int index = tracker.sampleCount % 10;
        tracker.xSamples[index] = tracker.accumX;
        tracker.ySamples[index] = tracker.accumY;
        tracker.timeSamples[index] = elapsed;
        tracker.sampleCount++;
        if (this.inTapSquare) {
            // The test is strict: with a width of 20, moving exactly 20 leaves the square and
            // cancels the long press.
            if (!(Math.abs(x - this.touchDownX) < this.tapSquareWidth && Math.abs(y - this.touchDownY) < this.tapSquareHeight)) {
                this.longPressTask.cancel();
                this.inTapSquare = false;
            }
        }
        if (this.inTapSquare) {
            return false;
        }
        // Once outside the square the drag is a pan, reporting the position and the latest delta.
        this.panning = true;
        return this.listener.onPan(x, y, this.tracker.accumX, this.tracker.accumY);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return handleUp(pointer, button, screenX, screenY);
    }

    public final boolean handleUp(int pointer, int button, float x, float y) {
        if (pointer > 1) {
            return false;
        }
        if (this.inTapSquare) {
            // The release point is checked against the square again, so a release outside it is
            // not a tap.
            if (!(Math.abs(x - this.touchDownX) < this.tapSquareWidth && Math.abs(y - this.touchDownY) < this.tapSquareHeight)) {
                this.inTapSquare = false;
            }
        }
        boolean wasPanning = this.panning;
        this.panning = false;
        // The long press is cancelled on every release; if it already fired, nothing else is
        // reported.
        this.longPressTask.cancel();
        if (this.longPressFired) {
            return false;
        }
        if (this.inTapSquare) {
            // The count continues only for the same button and pointer, within tapInterval of the
            // last tap and inside the square around it; otherwise it restarts at 1. Two taps 0.3 s
            // apart at the same spot give tapCount 2.
            if (this.lastTapButton == button && this.lastTapPointer == pointer && System.nanoTime() - this.lastTapTime <= this.tapInterval) {
                if (!(Math.abs(x - this.lastTapX) < this.tapSquareWidth && Math.abs(y - this.lastTapY) < this.tapSquareHeight)) {
                    this.tapCount = 0;
                }
            } else {
                this.tapCount = 0;
            }
            this.tapCount++;
            this.lastTapTime = System.nanoTime();
            this.lastTapX = x;
            this.lastTapY = y;
            this.lastTapButton = button;
            this.lastTapPointer = pointer;
            this.touchDownTime = 0L;
            return this.listener.onTouchDown(x, y);
        }
        // Lifting one finger ends the pinch and restarts velocity tracking from the finger still
        // down; lifting pointer 0 restarts from pointer2.
        if (this.pinching) {
            this.pinching = false;
            this.listener.onPinchStop();
            this.panning = true;
            if (pointer == 0) {
                this.tracker.start(this.pointer2.x, this.pointer2.y, GameContext2.audio.commands.time);
            } else {
                this.tracker.start(this.pointer1.x, this.pointer1.y, GameContext2.audio.commands.time);
            }
            return false;
        }
        boolean handled = false;
        // panning was cleared above, so this calls onFling whenever a pan was in progress before
        // the release.
        if (wasPanning && !this.panning) {
            handled = this.listener.onFling(x, y);
        }
        long time = GameContext2.audio.commands.time;
        // Within the fling window, the release point is appended as one more sample in the same
        // way as in handleDrag.
        if (time - this.touchDownTime <= this.maxFlingDelay) {
            VelocityTracker tracker = this.tracker;
            tracker.accumX = x - tracker.lastX;
            tracker.accumY = y - tracker.lastY;
            tracker.lastX = x;
            tracker.lastY = y;
            long elapsed = time - tracker.lastTime;
            tracker.lastTime = time;
            int index = tracker.sampleCount % 10;
            tracker.xSamples[index] = tracker.accumX;
            tracker.ySamples[index] = tracker.accumY;
            tracker.timeSamples[index] = elapsed;
            tracker.sampleCount++;

            // Velocity is the mean delta over the last ten samples divided by the mean sample interval.
            int countX = Math.min(10, tracker.sampleCount);
            float sumX = 0.0f;
            for (int n = 0; n < countX; n++) {
                sumX += tracker.xSamples[n];
            }
            // Example: three samples with x deltas of 4, 6 and 8 and 10 ms intervals give a mean
            // of 6 over 0.01 s, or 600 per second. sampleCount is at least 1 here, so this
            // division never divides by zero.
            float meanX = sumX / countX;
            int timeCountX = Math.min(10, tracker.sampleCount);
            long timeSumX = 0L;
            for (int n = 0; n < timeCountX; n++) {
                timeSumX += tracker.timeSamples[n];
            }
            long meanTimeX = timeCountX == 0 ? 0L : timeSumX / timeCountX;
            float secondsX = meanTimeX / 1.0E9f;
            // A zero mean interval yields a velocity of 0 instead of dividing by zero.
            float xVelocity = secondsX == 0.0f ? 0.0f : meanX / secondsX;

            int countY = Math.min(10, tracker.sampleCount);
            float sumY = 0.0f;
            for (int n = 0; n < countY; n++) {
                sumY += tracker.ySamples[n];
            }
            float meanY = sumY / countY;
            int timeCountY = Math.min(10, tracker.sampleCount);
            long timeSumY = 0L;
            for (int n = 0; n < timeCountY; n++) {
                timeSumY += tracker.timeSamples[n];
            }
            long meanTimeY = timeCountY == 0 ? 0L : timeSumY / timeCountY;
            float secondsY = meanTimeY / 1.0E9f;
            float yVelocity = secondsY == 0.0f ? 0.0f : meanY / secondsY;

            // onTap runs even when onFling already handled the release; either result counts as
            // handled.
            if (this.listener.onTap(button, xVelocity, yVelocity) || handled) {
                handled = true;
            }
        }
        this.touchDownTime = 0L;
        return handled;
    }
}
