/*
 * Leaving is allowed only for a NamedEntity with action 2 whose renderer schedules a walk-left
 * event. Placing always returns true: it stores the piece's kind as the rotation, clears cached,
 * and adds an AutoScrollState unless pruneEffects returns true.
 */
package app.game;

public final class WalkStateRule extends Command {
	public WalkStateRule() {
		super();
	}

	@Override
	public final boolean canLeave(BoardPiece piece, ActiveEntry unit, byte action, byte extra) {
		return unit instanceof NamedEntity == false ? false : action == 2
				? unit.renderer.scheduleActionEvents(piece, true, false, new Direction[] { Direction.walk_left }) : false;
	}

	@Override
	public final boolean canPlace(BoardPiece piece, ActiveEntry unit, boolean flag) {
		EntityInfo defCStruct = unit.info;
		defCStruct.rotation = piece.getKind();
		defCStruct.cached = null;
		if (!piece.pruneEffects()) {
			byte mode = piece.getHelper().mode;
			int autoScrollState;
			// The flag picks which helper mode counts as a match; for example, a true flag with
			// mode 107 passes true.
			if (flag) {
				autoScrollState = 107;
			} else {
				autoScrollState = 106;
			}

			piece.addEffect(new AutoScrollState(piece, unit, mode == autoScrollState, flag));
		}

		return true;
	}
}
