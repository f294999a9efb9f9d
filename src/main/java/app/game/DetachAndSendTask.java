package app.game;

public final class DetachAndSendTask implements Runnable {
	public final BoardState target;

	public DetachAndSendTask(BoardState target) {
		this.target = target;
	}

	@Override
	public final void run() {
		ActiveSession game = target.game;
		// Any open window is removed and cleared first. The turn is sent even when there is no
		// window.
		BoardState window = game.gameWindow;
		if (window != null) {
			game.removeComponent(window);
			game.gameWindow = null;
		}
		int turn = target.turnIndex;
		Game2.session.send(turn, (byte) -1, (byte) 0);
	}
}
