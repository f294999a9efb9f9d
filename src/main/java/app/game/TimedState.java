/*
 * Expiring resource that applies a BonusEffect to a contest board once more than 1000 ms of frame
 * time have passed since isActive() was first polled. dispose() sets the grid's turn counter from
 * the effect's mode. It then gives each unit found by getUnit(i, 0) its value from values and
 * resets lastIndex. Next it sets each contest unit's mode from keys and its offsetX to 0, and
 * finally relayouts the board and refills its rows.
 */
package app.game;

public final class TimedState extends ExpiringResource {
    public final BonusEffect data;
    public final Board session;
    public long startTime = -1L;

    public TimedState(BonusEffect data, Board board) {
        this.data = data;
        this.session = board;
    }

    @Override
    public final void dispose() {
        this.session.grid.turnCounter = (short) data.mode;

        for (byte i = 0; i < data.values.length; ++i) {
            Context4 unit = session.grid.getUnit(i, (byte) 0);
            if (unit != null) {
                unit.statsBuffer.lastSlot = data.values[i];
                unit.statsBuffer.lastIndex = -1;
            }
        }

        // The cast requires the board to be a ContestScreen, and any other Board throws
        // ClassCastException.
        ContestScreen contest = (ContestScreen) this.session;

        byte[] renderModes = this.data.keys;

        // keys is indexed with the same i, so it needs at least contest.size() entries.
        for (byte i = 0; i < contest.contest.size(); ++i) {
            Context4 unit = contest.contest.getUnit(i, (byte) 0);
            if (unit != null) {
                unit.statsBuffer.mode = renderModes[i];
                unit.statsBuffer.offsetX = 0;
            }
        }

        contest.relayout();
        contest.fillRows(false);
    }

    @Override
    public final boolean isActive() {
        // The first call records the start time. With a start of 5000, it returns false up to
        // frame time 6000 and true from 6001.
        if (startTime == -1L) {
            startTime = FrameClock.frameTime;
        }

        return FrameClock.frameTime - startTime > 1000L;
    }

    @Override
    public final int getPriority() {
        return 7;
    }

}
