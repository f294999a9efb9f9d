/*
 * Moves a 3D camera from keyboard, drag and scroll input while Active is set. The key handlers
 * only set or clear one flag per direction, and update must be called each frame to turn those
 * flags into movement scaled by frame delta time and MoveUnits. The touch handlers keep a bitmask
 * of pressed pointers and start a drag only while exactly one pointer is down. touchDragged then
 * orbits, pans or dollies depending on the button that started the drag. CameraPos follows a move
 * when the matching follow flag is set, and updateProjection refreshes the camera after each
 * change when CameraAppliedEvent is true.
 */
package app.game;

public final class CameraController extends TouchGestureTracker
{

	/**
	 * When false, every input handler returns false and update does nothing.
	 */
	public boolean Active;

	/**
	 * Button code that selects panning in touchDragged; button 0 is tested first, so 0 here would
	 * never pan.
	 */
	public int DragSlot3DUnit = 1;

	/**
	 * Button code that selects forward and back movement in touchDragged.
	 */
	public int DragSlot2DUnit = 2;

	/**
	 * Set while key code 0 is held, which makes touchUp report the event as handled; releasing
	 * that key also cancels any drag.
	 */
	public boolean KeyZeroPressed;

	/**
	 * Distance scale for keyboard steps per unit of delta time, for drag pans and dollies, and for
	 * scroll steps.
	 */
	public float MoveUnits = 10.0F;
	/**
	 * Scale for orbit drags: a drag across the full screen height passes this whole value to
	 * moveTowards.
	 */
	public float DefaultMoveUnits = 360.0F;

	/**
	 * Multiplied with the scroll amount and MoveUnits; for example amountY 1 gives 1 × -0.1 × 10 =
	 * -1 along the view direction.
	 */
	public float ScrollUnits = -0.1F;
	public float ZoomSpeed = 10.0F;

	/**
	 * When true, every movement path calls updateProjection(true) after changing the camera.
	 */
	public boolean CameraAppliedEvent = true;

	/**
	 * Accumulated camera offset, which each move updates only when its follow flag is set.
	 */
	public Vector3 CameraPos = new Vector3();
	/**
	 * Gates CameraPos tracking for sideways and vertical moves; keyboard sideways moves also use
	 * it to shift bodyPosition.
	 */
	public boolean FollowCameraPosY = true;

	/**
	 * Gates CameraPos tracking for forward and back moves.
	 */
	public boolean FollowCameraPosZ = true;

	//camera movement
	public int MoveCharWest = 29;
	/**
	 * keyDown sets each Pressed flag for its key code field and keyUp clears it; update moves the
	 * camera while the flag is true.
	 */
	public boolean CameraPressedLeft;

	public int MoveCharEast = 32;
	public boolean CameraPressedRight;

	public int MoveCharNorth = 51;
	public boolean CameraPressedUp;

	public int MoveCharSouth = 47;
	public boolean CameraPressedDown;

	public int MoveCharRise = 46;
	public boolean CameraPressedRise;

	public int MoveCharFall = 34;
	public boolean CameraPressedFall;

	public Camera3D Udx_CameraSettings;

	/**
	 * Button that started the current drag, or -1 while no drag is active.
	 */
	public int CurrentDragButton = -1;

	/**
	 * Last pointer position of the drag; each dragged event measures its delta from here and then
	 * replaces it.
	 */
	public float CameraDragPointX;
	public float CameraDragPointY;

	/**
	 * Scratch vectors reused by every move, so their contents do not carry over between calls.
	 */
	public final Vector3 PosBuf3D = new Vector3();
	public final Vector3 PosBufY = new Vector3();

	/**
	 * Bit n is set while pointer n is down.
	 */
	public int $pressedButtons;

	public CameraController(ScrollDragHandler scrollDragHandler, Camera3D Camera3D)
	{
		super(scrollDragHandler);
		scrollDragHandler.target = this;
		Udx_CameraSettings = Camera3D;
	}

	public final void update()
	{
		if (!Active) {
			return;
		}

		if (!(CameraPressedLeft || CameraPressedRight || CameraPressedUp || CameraPressedDown || CameraPressedRise || CameraPressedFall)) {
			return;
		}

		// Frame delta time makes the step size independent of frame rate.
		float moveTimeFactor = GameContext2.network.deltaTime;

		// Holding key 59 triples the step.
		if (GameContext2.audio.isKeyDown(59)) {
			moveTimeFactor *= 3;
		}

		if (CameraPressedLeft) {//move left
			// The left step is direction × up, normalized and negated, then scaled; for example
			// delta 0.016 with MoveUnits 10 gives a step of 0.16.
			Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).crs(Udx_CameraSettings.up).nor().scale(-moveTimeFactor * MoveUnits));

			// Keyboard sideways moves also shift bodyPosition, the pivot that orbit drags use.
			if (FollowCameraPosY) {
				Udx_CameraSettings.bodyPosition.add(PosBuf3D);
				CameraPos.add(PosBuf3D);
			}
		}

		if (CameraPressedRight) {//move right
			Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).crs(Udx_CameraSettings.up).nor().scale(moveTimeFactor * MoveUnits));

			if (FollowCameraPosY) {
				Udx_CameraSettings.bodyPosition.add(PosBuf3D);
				CameraPos.add(PosBuf3D);
			}
		}

		if (CameraPressedUp) {//move up
			// The direction is not normalized here, so its length scales the step.
			Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).scale(moveTimeFactor * MoveUnits));

			if (FollowCameraPosZ) {
				CameraPos.add(PosBuf3D);
			}
		}

		if (CameraPressedDown) {//move down
			Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).scale(-moveTimeFactor * MoveUnits));

			if (FollowCameraPosZ) {
				CameraPos.add(PosBuf3D);
			}
		}

		if (CameraPressedRise) {//move raise
			// Vertical moves follow the camera's up vector, not world Y.
			Udx_CameraSettings.setPosition(PosBufY.setFrom(Udx_CameraSettings.up).scale(moveTimeFactor * MoveUnits));

			if (FollowCameraPosY) {
				CameraPos.add(PosBufY);
			}
		}

		if (CameraPressedFall) {//move fall
			Udx_CameraSettings.setPosition(PosBufY.setFrom(Udx_CameraSettings.up).scale(-moveTimeFactor * MoveUnits));

			if (FollowCameraPosY) {
				CameraPos.add(PosBufY);
			}
		}

		if (CameraAppliedEvent) {
			Udx_CameraSettings.updateProjection(true);
		}
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		if (!Active) {
			return false;
		}

		// While the viewport is shown, touches outside its horizontal span, or above its top edge
		// in top-down screen coordinates, are ignored.
		if (ViewportState.isShown()) {
			BaseCamera view = Game2.gameClient.uiViewport;
			if (screenX < view.viewportX || screenX > view.viewportX + view.viewportWidth) {
				return false;
			}

			if (screenY < GameContext2.network.getHeight() - view.viewportY - view.viewportHeight) {
				return false;
			}
		}

		// Records this pointer; mask & (mask - 1) is zero only when exactly one bit is set, for
		// example 0b0100 & 0b0011 = 0 but 0b0101 & 0b0100 != 0, so a second pointer clears the
		// drag.
		int mask = $pressedButtons |= 1 << pointer;

		//a second pointer cancels dragging
		if (!(mask != 0 && (mask & mask - 1) == 0)) {
			CurrentDragButton = -1;
		}
		else if (CurrentDragButton < 0) {
			// A drag starts only when none is running, anchored at the touch point.
			CameraDragPointX = screenX;
			CameraDragPointY = screenY;
			CurrentDragButton = button;
		}

		// Returns false whatever happens, so the touch is never reported as consumed.
		super.touchDown(screenX, screenY, pointer, button);
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if (!Active) {
			return false;
		}

		int mask = $pressedButtons &= ~(1 << pointer);
		boolean singlePointer = mask != 0 && (mask & mask - 1) == 0;

		// Only releasing the button that started the drag ends it.
		if (button == CurrentDragButton) {
			CurrentDragButton = -1;
		}

		return super.touchUp(screenX, screenY, pointer, button) || KeyZeroPressed;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer)
	{
		if (!Active) {
			return false;
		}

		// The base gesture tracker handles the event first; camera drags run only when it did not.
		boolean handled = super.touchDragged(screenX, screenY, pointer);

		if (!handled && CurrentDragButton >= 0) {
			// Deltas are fractions of the screen size, with y flipped so that upward drags are
			// positive; for example 192 px to the right on a 1920-wide screen gives dx 0.1.
			float dx = (screenX - CameraDragPointX) / GameContext2.network.getWidth();//percentage of screen
			float dy = (CameraDragPointY - screenY) / GameContext2.network.getHeight();//percentage of screen
			CameraDragPointX = screenX;
			CameraDragPointY = screenY;

			if (CurrentDragButton == 0) {//orbit around the body position
				PosBufY.setFrom(Udx_CameraSettings.bodyPosition);
				// The pitch axis is direction × up with y zeroed and then normalized, so it stays
				// horizontal; with dy 0.1 and DefaultMoveUnits 360, moveTowards receives 36.
				PosBuf3D.setFrom(Udx_CameraSettings.direction).crs(Udx_CameraSettings.up);
				PosBuf3D.y = 0;
				Udx_CameraSettings.moveTowards(PosBufY, PosBuf3D.nor(), dy * DefaultMoveUnits);
				// Horizontal drags turn about world Y with the sign flipped.
				Udx_CameraSettings.moveTowards(PosBufY, Vector3.Y, dx * -DefaultMoveUnits);
			}

			else if (CurrentDragButton == DragSlot3DUnit) {//pan sideways and vertically
				// Both offsets are the negated drag fractions times MoveUnits; for example dx 0.1
				// with MoveUnits 10 steps 1 unit to the left.
				Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).crs(Udx_CameraSettings.up).nor().scale(-dx * MoveUnits));
				Udx_CameraSettings.setPosition(PosBufY.setFrom(Udx_CameraSettings.up).scale(-dy * MoveUnits));

				if (FollowCameraPosY) {
					CameraPos.add(PosBuf3D).add(PosBufY);
				}
			}

			else if (CurrentDragButton == DragSlot2DUnit) {//move forward and back
				Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).scale(dy * MoveUnits));

				if (FollowCameraPosZ) {
					CameraPos.add(PosBuf3D);
				}
			}

			if (CameraAppliedEvent) {
				Udx_CameraSettings.updateProjection(true);
			}

			// A camera drag is reported as consumed.
			return true;
		}

		return handled;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY)
	{
		if (!Active) {
			return false;
		}

		// Only vertical scroll is used; amountX is ignored.
		return scrolled(amountY * ScrollUnits * MoveUnits);
	}

	/**
	 * Steps along the view direction by amount and returns true whenever Active is set.
	 */
	private boolean scrolled(float amount)
	{
		if (!Active) {
			return false;
		}

		Udx_CameraSettings.setPosition(PosBuf3D.setFrom(Udx_CameraSettings.direction).scale(amount));

		if (CameraAppliedEvent) {
			Udx_CameraSettings.updateProjection(true);
		}

		return true;
	}

	@Override
	public final boolean keyDown(int i)
	{
		if (!Active) {
			return false;
		}

		// Key 0 sits outside the else-if chain, so it can also match a movement binding.
		if (i == 0) {
			KeyZeroPressed = true;
		}

		// Only the first matching binding is set, so a key code shared by two bindings moves in
		// one direction only.
		if (i == MoveCharNorth) {
			CameraPressedUp = true;
		}
		else if (i == MoveCharSouth) {
			CameraPressedDown = true;
		}
		else if (i == MoveCharWest) {
			CameraPressedLeft = true;
		}
		else if (i == MoveCharEast) {
			CameraPressedRight = true;
		}
		else if (i == MoveCharRise) {
			CameraPressedRise = true;
		}
		else if (i == MoveCharFall) {
			CameraPressedFall = true;
		}

		return false;
	}

	@Override
	public final boolean keyUp(int i)
	{
		if (!Active) {
			return false;
		}

		if (i == 0) {
			KeyZeroPressed = false;
			// Releasing key 0 also cancels any active drag.
			CurrentDragButton = -1;
		}

		if (i == MoveCharNorth) {
			CameraPressedUp = false;
		}
		else if (i == MoveCharSouth) {
			CameraPressedDown = false;
		}
		else if (i == MoveCharWest) {
			CameraPressedLeft = false;
		}
		else if (i == MoveCharEast) {
			CameraPressedRight = false;
		}
		else if (i == MoveCharRise) {
			CameraPressedRise = false;
		}
		else if (i == MoveCharFall) {
			CameraPressedFall = false;
		}

		return false;
	}
}
