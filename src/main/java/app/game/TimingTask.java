/*
 * Timing task that never reports itself inactive and has priority 7. On dispose, it prints the
 * owner's item name and the milliseconds since startTime.
 */
package app.game;

public final class TimingTask extends ExpiringResource {
    public final ContestMoveUseAction owner;
    public final long startTime;

    public TimingTask(ContestMoveUseAction owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void dispose() {
        // No output is produced unless skillId is positive, so no definition is looked up for an
        // id of 0 or below.
        if (owner.skillId > 0) {
            System.out.println(ItemDefinitions.getInstance().getDefinition(owner.skillId).getDisplayName() + " took " + (System.currentTimeMillis() - startTime));
        }

    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 7;
    }
}
