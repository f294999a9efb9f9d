/*
 * Timed action that, for a ContestScreen target, clears its status and sets selectedSlot once: to
 * speed while fresh, or to -1 after 1500 ms since lastUsedTime. isActive() runs that check on
 * every poll and reports whether the action has expired.
 */
package app.game;

public final class TimedTurnAction extends ExpiringResource
{
    public Board target;

    public boolean expired = false;

    public short speed;

    public boolean applied = false;

    public TimedTurnAction(final Board target, final short speed) {
        this.target = target;
        this.speed = speed;
    }

    @Override
    public final void dispose() {
        if (System.currentTimeMillis() - this.lastUsedTime > 1500L) {
            this.expired = true;
        }
        if (!(this.target instanceof ContestScreen)) {
            return;
        }
        // Applied only once: a first call at 400 ms sets selectedSlot to speed, and a later expiry
        // at 1600 ms no longer changes it.
        if (!this.applied) {
            this.target.setStatus("", "");
            ((ContestScreen)this.target).selectedSlot = (this.expired ? -1 : this.speed);
            this.applied = true;
        }
    }

    @Override
    public final boolean isActive() {
        this.dispose();
        return this.expired;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
