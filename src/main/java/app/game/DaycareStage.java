/*
 * A SlotTable set up for BattleMode.DAYCARE, with no behaviour of its own.
 */
package app.game;

public final class DaycareStage extends SlotTable {
    public DaycareStage()
    {
        super(BattleMode.DAYCARE);
    }
}
