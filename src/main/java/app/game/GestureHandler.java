/*
 * Input filter that feeds touch down, up and drag events into a gesture tracker and converts their
 * stage coordinates into the local space of the event's node. The camera field is replaced from
 * each event, so the conversion follows whichever node the latest event named. Subclasses can
 * override the empty drag hooks.
 */
package app.game;

public class GestureHandler implements PacketFilter {
    /**
     * Static scratch point shared by every instance; touch down and touch up overwrite it with the
     * converted local coordinates.
     */
    public static final Vec2 DEFAULT_POINT = new Vec2();
    public static final Vec2 ZERO_POINT = new Vec2();
	
	public final TouchGestureTracker scroller;
	public ResettableState lastEvent;
	public Node3 camera;

	public GestureHandler () {
		// Integer.MAX_VALUE is passed as the tap count interval, widened to float.
		this(20, 0.4f, 1.1f, Integer.MAX_VALUE);
	}

	public GestureHandler (float maxFlingDelay, float longPressSeconds, float maxTapSquareSize,
			float tapCountInterval) {
		scroller = new TouchGestureTracker(maxFlingDelay, longPressSeconds, maxTapSquareSize, tapCountInterval, new GestureForwarder(this));
	}

	@Override
	public boolean accept (ViewState inputEvent) {
		// Only ResettableState events are handled; any other event is rejected with false.
		if (!(inputEvent instanceof ResettableState)) return false;
		ResettableState event = (ResettableState)inputEvent;

		switch (event.stateSet) {
		case touchDown:
			camera = event.second;
			int button = event.frameIndex;
			scroller.handleDown(button, event.activeIndex, event.initialScale, event.currentAlpha);
			DEFAULT_POINT.x = event.initialScale;
			DEFAULT_POINT.y = event.currentAlpha;
			camera.stageToLocalCoordinates(DEFAULT_POINT);
            int button1 = event.frameIndex;
            int pointer1 = event.activeIndex;
            // For looping events, a pooled PlaybackState records both nodes, this handler, the
            // button and the pointer, and is added to the target stage's touch listeners.
            if (event.looping) {
                GameStage stage1 = event.target;
                Node3 actor31 = event.second;
                Node3 actor2 = event.first;
                PlaybackState entry =
                        ((PlaybackState) ObjectPool.getPool(PlaybackState.class).obtain());
                entry.head = actor31;
                entry.tail = actor2;
                entry.entries = GestureHandler.this;
                entry.size = button1;
                entry.capacity = pointer1;
                stage1.touchListeners.add(entry);
            }
			return true;
		case touchUp:
			float x = event.initialScale;
			float y = event.currentAlpha;
			// An Integer.MIN_VALUE coordinate cancels the gesture: tracker timing, tap and pan
			// state are cleared and the event is not consumed.
			if (x == Integer.MIN_VALUE || y == Integer.MIN_VALUE) {
				TouchGestureTracker tracker = scroller;
				tracker.touchDownTime = 0L;
				tracker.inTapSquare = false;
				tracker.panning = false;
				tracker.tracker.lastTime = 0L;
				return false;
			}
			lastEvent = event;
			camera = event.second;
			scroller.handleUp(event.frameIndex, event.activeIndex, x, y);
			GestureHandler.DEFAULT_POINT.x = event.initialScale;
			GestureHandler.DEFAULT_POINT.y = event.currentAlpha;
			camera.stageToLocalCoordinates(GestureHandler.DEFAULT_POINT);
			return true;
		case touchDragged:
			lastEvent = event;
			camera = event.second;
			scroller.handleDrag(event.frameIndex, event.initialScale, event.currentAlpha);
			return true;
		default:
			return false;
		}
	}
	
	public void onDragStart(float x, float y) {
	}
	
	public void onDragEnd(float velocityX, float velocityY) {
	}
}
