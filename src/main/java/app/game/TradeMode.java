/*
 * Slot table configured for BattleMode.TRADE with no added behavior.
 */
package app.game;

public final class TradeMode extends SlotTable {
	public TradeMode() {
		super(BattleMode.TRADE);
	}
}
