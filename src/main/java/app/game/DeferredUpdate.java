/*
 * When run, fires every update listener on the model of the screen's selected button, and does
 * nothing if no button is selected.
 */
package app.game;

public final class DeferredUpdate implements Runnable
{
    public final TownMapScreen owner;

    public DeferredUpdate(TownMapScreen screen)
    {
        this.owner = screen;
    }

    @Override
    public final void run()
    {
        Button button;
        if ((button = this.owner.selected) != null)
        {
            ListenerArrays.runAll(button.model.updateListeners);
        }
    }
}
