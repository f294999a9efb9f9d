package app.game;

/**
 * Play time counter combining the stored hours with the running minutes.
 *
 * @see SlotTable
 */
public final class PlayTimeRecord extends SlotTable {
    /**
     * Returns the play time in minutes: stored hours times 60 plus the
     * running minute counter.
     */
    @Override
    public final int slotCount() {
        // Reads the clocks on every call, so the value grows during play.
        int minutes = PlayClock.minutes;
        int hours = Game2.session.characterData.hours;
        // 3 hours and 25 minutes give 205.
        return hours * 60 + minutes;
    }

    public PlayTimeRecord(int index) {
        super(BattleMode.PC);
    }
}
