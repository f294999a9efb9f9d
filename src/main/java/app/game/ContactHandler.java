package app.game;

public final class ContactHandler extends Command {
	@Override
	public final boolean canMerge(BoardPiece board, BoardPiece board2, ActiveEntry tile, byte flags) {
		if (Game2.session != null && Game2.unitRegistry != null && Game2.unitRegistry.primary == tile) {
			// An unlocked tile only triggers a reload when the flag byte is negative or the scale is at most -1.
			if (!tile.isLocked() && (flags & ~0x7f) == 0 && !(board.getScale() <= -1.0F)) {
				return false;
			}
			Game2.session.reloadPending = true;
			return false;
		}
		return false;
	}
}
