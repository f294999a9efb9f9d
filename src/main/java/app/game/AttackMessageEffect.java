/*
 * Reports an attack outcome involving an item as an on-screen message and, during a battle,
 * updates two units' frame delays. With itemId -1 one combined message is built from the display
 * names. Otherwise mode decides which side is named first, and the units on the battle screen are
 * then refreshed.
 */
package app.game;

public final class AttackMessageEffect extends Tile implements EntitySpawnCallback {

	public final byte mode;
	public final short itemId;

	public AttackMessageEffect(byte mode, short itemId) {
		this.mode = mode;
		this.itemId = itemId;
	}

	@Override
	public byte getKind() {
		return 23;
	}

	@Override
	public void spawnEntity(Context4 op, Context4 other, boolean j, boolean compareLessThan, short dis, boolean andInventory, Board b7m, Combatant va) {
		
		final short itm = itemId;
		final Context4 unit = op;
		
		// An itemId of -1 takes this branch. Here op's name fills the first two of the three
		// positions paired with the byte codes {0, 15, 16}, and other's name fills the third.
		if (itm == -1) {
			final String msg = Strings2.formatParts(5006, new byte[] {0, 15, 16}, 
					new String[] {unit.getDisplayName(), unit.getDisplayName(), other.getDisplayName()});
			b7m.showMessage(msg);
		}
		else {
			ItemRegistry ir = ItemRegistry.INSTANCE;
			Item item = ir.getOrCreate(itm);

			String msg;
			// A mode other than 0 or 1 shows no message but still reaches the battle update below.
			switch(mode) {
			case 0:
				msg = Strings2.formatMessage(TextCategory.MESSAGES,
						14, 
						b7m.textResolver.resolveForPair(1057, op, other), new String[] {op.getDisplayName(), other.getDisplayName(), Strings2.text(item.nameIndex)}); 
				b7m.showMessage(msg);
				break;
			case 1:
				// Mode 1 swaps the roles: other is named first and the text is resolved for the
				// pair (other, op).
				msg = Strings2.formatMessage(TextCategory.MESSAGES,
						14, 
						b7m.textResolver.resolveForPair(1057, other, op), new String[] {other.getDisplayName(), op.getDisplayName(), Strings2.text(item.nameIndex)}); 
				b7m.showMessage(msg);
			}

			// Runs only when both Game2.battle and mapView are present. The frame delay of other's
			// unit is reset to 0 and that of op's unit is set to the item id.
			if (Game2.battle != null) {

				// Each unit's view is refreshed right after its delay changes, so the HUD shows
				// the new value.
				BattleScreen t = Game2.gameClient.battleScreen;
				if (t != null) {

					Context4 u = Game2.battle.findUnit(other.getBattleTurn());
					if (u != null) {
						u.setFrameDelay((short)0);
						t.hud.viewOf(u).refresh();
					}
					u = Game2.battle.findUnit(op.getBattleTurn());
					if (u != null) {
						u.setFrameDelay(itm);
						t.hud.viewOf(u).refresh();
					}
				}
			}
			
		}
	}
}
