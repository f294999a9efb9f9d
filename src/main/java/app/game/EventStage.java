package app.game;

/**
 * A SlotTable bound to BattleMode.EVENT; all behaviour comes from the base class.
 */
public final class EventStage extends SlotTable {
    public EventStage() {
        super(BattleMode.EVENT);
    }
}
