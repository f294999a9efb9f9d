/*
 * Pager built with 10 and 15 that stores the chosen page index in owner.sequenceNumbers[1] and
 * then requests fresh stats.
 */
package app.game;

public final class SliderBinding extends Pager {
    
    public final StatsWindow owner;

    public SliderBinding(StatsWindow owner) {
        super(10, 15);
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int i) {
        owner.sequenceNumbers[1] = (short) i;
        owner.sendStatsRequest(true);
    }

}
