/*
 * Expiring resource that, when disposed, resets the slot's negative stat stages in the listed
 * regions to 0 and refreshes the board's view of that slot. isActive reports the cancelled flag,
 * and getPriority returns a fixed 20.
 */
package app.game;

public final class NegativeStageReset extends ExpiringResource {

    public final Board board;
    public final Context4 slot;
    public final Region[] stats;
    public boolean cancelled = false;

    public NegativeStageReset(Board board, Context4 slot, Region... stats) {
        this.board = board;
        this.slot = slot;
        this.stats = stats;
    }

    @Override
    public final boolean isActive() {
        return this.cancelled;
    }

    @Override
    public final void dispose() {
        // cancelled makes dispose run once; later calls change nothing.
        if(!this.cancelled) {
            this.cancelled = true;
            Region[] regions = this.stats;
            int count = regions.length;

            for(int i = 0; i < count; ++i) {
                Region region = regions[i];
                byte stage = this.slot.statStages[region.index];
                byte index = (byte) region.index;
                // only negative stages are reset
                if(stage < 0) {
                    this.slot.statStages[index] = 0;
                }
            }

            // The view is refreshed once, after all regions are handled.
            this.board.getView(this.slot).refresh();
        }

    }

    @Override
    public final int getPriority() {
        return 20;
    }
}
