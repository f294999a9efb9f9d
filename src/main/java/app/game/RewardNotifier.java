package app.game;

import java.text.NumberFormat;

public final class RewardNotifier extends Action {
	public final AbstractDataEntry[] leftItems;
	public final AbstractDataEntry[] rightItems;
	public final int level;
	public final int extraCount;
	public final byte teamSide;
	public final AbstractDataEntry[] finalItems;
	
	public RewardNotifier (byte teamSide, AbstractDataEntry[] leftItems, AbstractDataEntry[] rightItems, int level, int extraCount, AbstractDataEntry[] finalItems) {
		this.teamSide = teamSide;
		this.leftItems = leftItems;
		this.rightItems = rightItems;
		this.level = level;
		this.extraCount = extraCount;
		this.finalItems = finalItems;
	}
	
	@Override
	public final void perform (Board board) {
		BattleState battle = board.battle;
		byte playerSide = battle.getPlayerSide();
		boolean changed = false;
		// Only sides 0 and 1 are expected; any teamSide other than 0 makes the opponent side 0.
		byte otherSide = (byte)(this.teamSide == 0? 1 : 0);
		Status sideL = battle.getSideRule(this.teamSide);
		Status sideR = battle.getSideRule(otherSide);
		// Without the acting side's rule, nothing is applied, played or shown, and no delay is
		// queued.
		if (sideL == null) {
			return;
		}
		String name = sideL.getName();
		byte priority = sideL.getPriority();
		
		/* Give items to each side when allowed */
		if (!battle.allSidesReady() || otherSide == playerSide) {
			// Until all sides are ready, both sides apply their items; afterwards only the side
			// matching the local player does. An opposing side without a rule applies nothing.
			if (sideR != null) {
				changed |= sideR.applyAction(board, false, name, priority, leftItems, level);
			}
		}
		if (!battle.allSidesReady() || this.teamSide == playerSide) {
			changed |= sideL.applyAction(board, true, name, priority, rightItems, level);
		}
		
		/* Play a sound if items were given or there are extra items */
		if ((changed || this.extraCount > 0) && this.teamSide == playerSide) {
			if (sideR != null && (battle.isReplay() || this.teamSide == playerSide)) {
				Game2.soundPlayer.playSound(Game2.unitRegistry.activeLayer, sideR.getStatB());
			}
		}
		
		/* Display a message if there's any extra items */
		if (this.extraCount > 0) {
			// The count uses the default locale's number format, e.g. 1234 may appear as 1,234.
			String message = Strings2.formatMessage(TextCategory.MESSAGES, 15, 59, new String[] { name, NumberFormat.getInstance().format(this.extraCount)});
			board.showMessage(message);
		}
		
		/* Hand out the local player's items */
		if (this.teamSide == playerSide) {
			AbstractDataEntry[] items = this.finalItems;
			int count = items.length;
			
			for (int i = 0; i < count; ++i) {
				AbstractDataEntry item;
				// Null entries in finalItems are skipped.
				if ((item = items[i]) != null) {
					board.giveItem(item);
				}
			}
		}
		
		/* Queue a delay */
		DelayCondition delay = new DelayCondition();
		// This delay is queued on every path that gets past the null side check.
		board.actionQueue.add(delay);
	}
}
