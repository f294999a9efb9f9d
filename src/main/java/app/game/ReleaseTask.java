/*
 * An always-active expiring resource of priority 1; on dispose it removes the board's current
 * overlay, if there is one, and clears the field.
 */
package app.game;

public final class ReleaseTask extends ExpiringResource {
	public final Board board;

	public ReleaseTask(Board board, Context4 source, Context4 victim) {
		this.board = board;
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	@Override
	public final void dispose() {
		if (board.overlay!=null) {
			board.removeOverlay(board.overlay);
			board.overlay=null;
		}
	}

	@Override
	public final int getPriority() {
		return 1;
	}
}
