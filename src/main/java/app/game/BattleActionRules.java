/*
 * Decides whether a board piece may leave, interact with or enter a cell during battle, and sets a
 * piece's draw priority from whether a matching active entry sits on its cell. canLeave and
 * canInteract return true at once for a locked driver whose state is at least 3. Otherwise each
 * check, like canEnter and onVisit, queues a task bound to this rule and the piece on the shared
 * loader, so the real handling runs later.
 */
package app.game;

public final class BattleActionRules extends Command {

	public static void alignSize(BattleActionRules behavior, BoardPiece entity) {
		UnitRegistry entries = Game2.unitRegistry;
		boolean change = false;
		for (ActiveEntry e : (Iterable<ActiveEntry>) entries) {
			// An entry matches when its group and variant equal the piece's layer ids, its offsets
			// equal the piece's column and row, and its state is at least 3; the primary entry
			// gets the same test below.
			if (e != null && e.info.groupId == entity.getLayer().idLow
					&& e.info.variant == entity.getLayer().idHigh
					&& e.info.offsetX == entity.getColumn()
					&& e.info.offsetY == entity.getRow()
					&& e.info.state >= 3) {
				change = true;
			}
		}
		ActiveEntry current = entries.primary;
		if (current != null && current.info.groupId == entity.getLayer().idLow
				&& current.info.variant == entity.getLayer().idHigh
				&& current.info.offsetX == entity.getColumn()
				&& current.info.offsetY == entity.getRow()
				&& current.info.state >= 3) {
			change = true;
		}
		
		// Keeps the priority's multiple of 8 and sets the low part to 7 on a match, 6 otherwise:
		// priority 21 becomes 16 + 7 = 23 or 16 + 6 = 22.
		int z = (entity.getPriority() / 8) * 8;
		z += change ? 7 : 6;
		z = (short) z;
		
		// Writes back only on change, passing the piece's current move cost through unchanged.
		if (entity.getPriority() != z) {
			entity.applyEvent(entity.getMoveCost(), (short)z);
		}
	}

	@Override
	public final boolean canLeave(BoardPiece instance, ActiveEntry driver, byte x, byte y) {
		if (driver.isLocked() && driver.info.state >= 3) {
			return true;
		}

		GameContext2.loader.enqueue(new DispatchTask2(this, instance));
		return (Object) this instanceof NativeHandle;
	}

	@Override
	public final boolean canInteract(BoardPiece entity, ActiveEntry instance, byte x, byte y) {
		if (instance.isLocked() && instance.info.state >= 3) {
			return true;
		}

		GameContext2.loader.enqueue(new DispatchTask6(this, entity));
		return false;
	}

	@Override
	public final boolean canEnter(BoardPiece entity, ActiveEntry tile, byte x) {
		GameContext2.loader.enqueue(new ProcessTask(this, entity));
		return false;
	}

	@Override
	public final void onVisit(final ActiveEntry tile, final BoardPiece piece) {
		GameContext2.loader.enqueue(new ForwardingTask(this, piece));
	}
}
