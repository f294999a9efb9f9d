package app.game;

/**
 * The draft the server opens with UI request kind 25 for a request id: the rental window over the
 * rental party's monsters (the party's while no rental party is held), as GamePanelDialog2 is over
 * the party's (forced choice: the tree names no other source for this kind).
 */
public final class PetDraftPanel extends RentalWindow {

    public final byte requestId;

    public PetDraftPanel(byte requestId) {
        super(HudManager.instance, (byte) 2, requestId, GamePanelDialog2.cells(monsters()), (byte) 1, monsters());
        this.requestId = requestId;
        GamePanelDialog2.open(this);
    }

    static GameState[] monsters() {
        SlotTable rentals = Game2.session.getChannel(BattleMode.RENTAL_PARTY);
        return (rentals != null ? rentals : Game2.session.getChannel(BattleMode.PARTY)).values();
    }
}
