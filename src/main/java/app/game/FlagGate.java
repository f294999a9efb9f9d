/*
 * Filter that accepts any value whenever the walker's state is nonzero, ignoring both arguments.
 */
package app.game;

public final class FlagGate extends AcceptFilter {
    public final PlayerWalker config;

    public FlagGate(PlayerWalker walker) {
        this.config = walker;
    }

    @Override
    public final boolean accepts(int value, boolean flag) {
        return this.config.state != 0;
    }
}
