/*
 * Six gamepad axes: X and Y for both sticks, plus two triggers.
 */
package app.game;

public enum GamepadAxis {
	LEFTX,
	LEFTY,
	RIGHTX,
	RIGHTY,
	TRIGGERLEFT,
	TRIGGERRIGHT;

	private GamepadAxis() { }
}
