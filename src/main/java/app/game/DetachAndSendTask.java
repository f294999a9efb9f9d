/*
 * Removes the HUD's current game window, if one is shown, and clears the reference. It then sends
 * a bulk message keyed by the panel's tutor type.
 */
package app.game;

public final class DetachAndSendTask implements Runnable {
	public final MoveTutorPanel target;

	public DetachAndSendTask(MoveTutorPanel target) {
		this.target = target;
	}

	@Override
	public final void run() {
		HudManager game = target.game;
		MoveTutorPanel window = game.gameWindow;
		if (window != null) {
			game.removeComponent(window);
			game.gameWindow = null;
		}
		int turn = target.tutorType;
		// The tutor type is narrowed to a byte, so only its low eight bits are sent.
		Game2.session.sendBulk((byte) turn, (byte) -1, (byte) 0);
	}
}
