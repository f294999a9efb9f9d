/*
 * Action that turns an error code for a grid position into messages on the board.
 */
package app.game;

public final class ErrorMessageHandler2 extends Action {
	public final GridPos request;
	public final int errorCode;
	
	public ErrorMessageHandler2 (GridPos request, int errorCode) {
		this.request = request;
		this.errorCode = errorCode;
	}
	
	@Override
	public final void perform (Board board) {
		// Only the local player's side gets these messages, and request.row is compared with the
		// player side, so row holds a side index here.
		if (request.row == board.battle.getPlayerSide()) {
			BattleState battle = board.battle;
			Context4 unit = battle.getSlot(this.request.row, this.request.col);
			
			// An empty slot leaves the name blank rather than null, so the formatted texts below
			// always get a non-null argument.
			String name;
			if (unit != null) {
				name = unit.getDisplayName();
			} else {
				name = "";
			}
			
			String message;
			// The code is mapped through RegionTable.ordinal first, and results outside 0 to 4
			// show nothing here.
			switch (RegionTable.ordinal(this.errorCode)) {
				case 0: {
					Game2.soundPlayer.playEffect((byte)2, (short)1386);
					message = Strings2.getMessage(TextCategory.MESSAGES, 15, 72);
					board.showMessage(message);
					break;
				}
				case 1: {
					message = Strings2.getMessage(TextCategory.MESSAGES, 15, 74);
					board.showMessage(message);
					break;
				}
				case 2:
					message = Strings2.getText(5023);
					board.showMessage(message);
					break;
				// Case 3 shows the named message and then case 0's text, but without case 0's
				// sound.
				case 3: {
					message = Strings2.formatText(6067, new String[] { name });
					board.showMessage(message);
					String followUp = Strings2.getMessage(TextCategory.MESSAGES, 15, 72);
					board.showMessage(followUp);
					break;
				}
				case 4:
					message = Strings2.formatTypedMessage((byte)2, TextCategory.MESSAGES, 8, 47, new String[] { name });
					board.showMessage(message);
			}
			
		}
		// Code 6 is checked for either side, apart from the player-side test above, and a side
		// without a rule shows an empty name.
		if (this.errorCode == 6) {
			String sideName = "";
			Status side;
			if ((side = board.battle.getSideRule(this.request.row)) != null) {
				sideName = side.getDisplayName();
			}
			
			String message = Strings2.formatText(5040, new String[] { sideName });
			board.showMessage(message);
		}
	}
}
