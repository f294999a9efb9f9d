package app.game;

/**
 * Listener that switches its screen to state 1 when triggered.
 */
public final class StateListener implements ItemHandler
{

    public final MatchScreen target;

    public StateListener(MatchScreen target)
    {
        this.target = target;
    }

    /**
     * Both arguments are ignored; state is set before switchState(1) is called.
     */
    @Override
    public final void onSelect(int id, Tween interfaceInstance)
    {
        this.target.state  = 1;
        this.target.switchState(1);
    }
}
