/*
 * Focuses the owner menu's button at its selected index, read when run, not when created.
 */
package app.game;

public final class ArrayElementTask implements Runnable
{
    public final BattleMenu owner;

    public ArrayElementTask(BattleMenu owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        FocusManager.requestFocus(owner.buttons[owner.selected]);
    }
}
