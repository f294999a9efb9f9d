/*
 * Holds one battle side's slot and finished flag, and gives subclasses defaults for the hooks a
 * battle calls on a side. buildDescription and applyAction both walk the battle's units in this
 * slot, skipping empty and removed ones. getStatA and getStatB read the subclass's stat table at
 * the unit registry's active layer. Most hooks return empty text, null or nothing, and instanceof
 * checks on the subclass decide selection, input and type.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

public abstract class Status implements Releasable {

	public byte slot;
	/** The slot again: the side the entity stands for, under the name trainer sprites read it by. */
	public final byte side;
	public boolean finished;

	public abstract EntityKind getStatTable();

	public String getHint(final BattleState battle) {
		return "";
	}

	public Status(final byte slot) {
		super();
		// Both fields get the constructor's value, but only slot can change later, so side keeps
		// the original value.
		this.slot = this.side = slot;
	}

	public final byte getSlot() {
		return this.slot;
	}

	public byte getPriority() {
		return 1;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public abstract String getKey();

	public String buildDescription(final BattleState battle) {
		final List<String> stringBuilder = new ArrayList<>();
		stringBuilder.add(this.getName());
		int totalUnits = 0;
		for (byte i = 0; i < battle.getSlotCountOf(this.slot); ++i) {
			final Context4 unit = battle.getSlot(this.slot, i);
			if (unit != null && !unit.state.isRemoved()) {
				++totalUnits;
				stringBuilder.add(unit.getDisplayName());
			}
		}
		// An empty side, or one whose units are all removed, gives empty text rather than a
		// message.
		if (totalUnits < 1) {
			return "";
		}
		// The message index depends on the unit count, so two units give index 18; the arguments
		// are the side's name first, then each unit's display name.
		int messageIndex = 16 + totalUnits;
		// Large sides use a single generic message instead of listing every unit
		if (battle.ruleset.getSideSize(this.slot) > 3) {
			messageIndex = 5022;
			// The unit names gathered above are dropped, so only the side's name reaches the
			// generic message.
			stringBuilder.clear();
			stringBuilder.add(this.getName());
		}
		return Strings2.format(TextCategory.MESSAGES, 15, messageIndex, stringBuilder.toArray(new String[0]));
	}

	public Status select(final byte modifier) {
		return this;
	}

	public void onMove(final float x, final float y) {
	}

	public void onActivate() {
	}

	public List getChildren() {
		return null;
	}

	public void onClick(final int x, final int y) {
	}

	public void onPress(final float x, final float y, final byte button) {
	}

	public void onRelease() {
	}

	public SpriteView getView() {
		return null;
	}

	public boolean isSelectable() {
		// TrainerSprite is the one kind that is not selectable, and the one kind that accepts lets
		// through.
		return !(this instanceof TrainerSprite);
	}

	public String getStatusText() {
		return "";
	}

	public boolean applyAction(final Board board, final boolean overwrite, final String message, final byte delay,
			final AbstractDataEntry[] table, final int color) {
		// Units on the other side that are on screen get an untracked marker
		if (this.slot != board.battleState.getPlayerSide()) {
			for (byte i = 0; i < board.battleState.getSlotCountOf(this.slot); ++i) {
				final Context4 unit = board.battleState.getSlot(this.slot, i);
				if (unit != null && !unit.state.isRemoved() && unit.mainSprite.position.x > 0.0f) {
					final MarkerTracker tracker = new MarkerTracker(unit);
					tracker.tracked = false;
					board.addTracker(tracker);
				}
			}
		}
		// The action is queued whatever the table holds, so a null or empty table still queues it
		// and returns false.
		final ToolUseAction action = new ToolUseAction(this, (byte) 0);
		board.pendingActions.add(action);
		boolean success = false;
		if (table != null && table.length > 0) {
			for (final AbstractDataEntry animation : table) {
				// Because |= does not short-circuit, every attribute is applied even after one
				// succeeds, and the result is true if any of them applied.
				success |= board.applyAttribute(animation);
			}
		}
		return success;
	}

	public boolean isSpecialType() {
		return this instanceof PlayerEntity;
	}

	/** The side of a wild encounter (no trainer). */
	public final boolean isWild() {
		return this instanceof WildSlot;
	}

	@Override
	public void dispose() {
	}

	public abstract String getName();

	public String getDisplayName() {
		return this.getName();
	}

	/** The side's name as the battle texts give it. */
	public String getTitle() {
		return this.getDisplayName();
	}

	public final String describe() {
		return this.getTitle();
	}

	public String getTooltip(final byte mode) {
		return "";
	}

	public void reset() {
	}

	public boolean accepts(final byte inputFlags) {
		return this instanceof TrainerSprite;
	}

	public void onMouse(final int screenX, final int screenY, final boolean pointer) {
	}

	public byte getCurrentMode() {
		return Game2.unitRegistry.activeLayer;
	}

	public short getStatA() {
		final EntityKind table = this.getStatTable();
		final byte mode = Game2.unitRegistry.activeLayer;
		// An active layer outside the table, such as a negative value or 3 for a two-entry table,
		// falls back to entry 0.
		if (mode < 0 || mode >= table.statA.length) {
			return table.statA[0];
		}
		return table.statA[mode];
	}

	public short getStatB() {
		final EntityKind table = this.getStatTable();
		final byte mode = Game2.unitRegistry.activeLayer;
		// This uses the same fallback to entry 0 as getStatA, but reads the statB table.
		if (mode < 0 || mode >= table.statB.length) {
			return table.statB[0];
		}
		return table.statB[mode];
	}

	public byte getRange() {
		return 6;
	}

	public final void markFinished() {
		this.finished = true;
	}

	public void applyEffect(final FlippedBatch batch) {
	}
}
