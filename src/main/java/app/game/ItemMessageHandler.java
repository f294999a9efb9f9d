/*
 * Spawn callback that reports an item use to the board. It acts only when the source is the enum's
 * first constant; other sources do nothing.
 */
package app.game;

public final class ItemMessageHandler extends Tile implements EntitySpawnCallback {
	public final BattleClauseType source;
	public final short itemId;

	public ItemMessageHandler(BattleClauseType source, short itemId) {
		this.source = source;
		this.itemId = itemId;
	}

	@Override
	public final byte getKind() {
		return -6;
	}

	@Override
	public final void spawnEntity(Context4 user, Context4 target, boolean flag1, boolean flag2, short power, boolean flag3, Board board,
			Combatant combatant) {
		if (source.ordinal() == 0) {
			String name = target.getDisplayName();
			short item = itemId;
			// Item names live at 210000 plus the id. For example, id 12 reads string 210012, which
			// is inserted with the target's name into message 5042.
			int id = item + 210000;
			String itemName = Strings2.getString(id);
			String message;
			String[] fmt = new String[2];
			fmt[0] = name;
			fmt[1] = itemName;
			int mid = 5042;
			message = Strings2.format(mid, fmt);
			board.sendMessage(message);
		}
	}
}
