/*
 * SlotTable fixed to the PARTY battle mode; it adds nothing else.
 */
package app.game;

public final class PartyMenu extends SlotTable {
	public PartyMenu(){
		super(BattleMode.PARTY);
	}
}
