/*
 * A slot table fixed to the rental-party battle mode.
 */
package app.game;

public final class RentalPartyMessage extends SlotTable {

    public RentalPartyMessage() {
        super(BattleMode.RENTAL_PARTY);
    }
}
