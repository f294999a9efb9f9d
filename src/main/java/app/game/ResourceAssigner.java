/*
 * Stores a tournament format as a report's options, then rebuilds the report so it reflects the
 * new format.
 */
package app.game;

public final class ResourceAssigner implements Runnable {

    public final TournamentFormat value;
    public final Report target;

    public ResourceAssigner(Report target, TournamentFormat value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        Report target = this.target;
        target.options = this.value;
        // The rebuild runs after the assignment, so it sees the new options.
        target.rebuild();
    }
}
