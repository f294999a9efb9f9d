/*
 * Sets the other player's friendship to the inherited threshold and queues a panel update for that
 * player on the board. Weather ordinals 4 and 3 then show a message resolved for that player. Any
 * other ordinal returns after the update, with no message.
 */
package app.game;

public final class ChatMessageEffect extends ConditionalCheck {

	public final Weather type;

	public ChatMessageEffect(Weather type, short proportion) {
		super(proportion);
		this.type = type;
	}

	@Override
	public byte getKind() {
		return 13;
	}

	@Override
	public void spawnEntity(Context4 unit, Context4 otherPlayer, boolean greater, boolean hasItem, short tiles, boolean hasMove, Board board, Combatant va) {

		otherPlayer.setFriendship(threshold);

		PanelUpdateStep art = new PanelUpdateStep(otherPlayer, board.viewOf(otherPlayer));
		board.effects.add(art);

		String message;
		switch(type.ordinal()) {
		case 4:
			message = Strings2.formatMessage(TextCategory.MESSAGES,
					14, 
					board.textResolver.resolveFor(399, otherPlayer), new String[] {otherPlayer.getDisplayName()});
			break;
		case 3: 
			message = Strings2.formatMessage(TextCategory.MESSAGES,
					14, 
					board.textResolver.resolveFor(396, otherPlayer), new String[] {otherPlayer.getDisplayName()});
			break;
		default: return;
		}

		board.showMessage(message);

	}
}
