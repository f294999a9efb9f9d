/*
 * Runnable that does nothing unless the guild window has a PlayerGuild. If it does, the local
 * unit's entry there decides between showing a message and opening a confirmation dialog.
 */
package app.game;

public final class ShowDialogTask2
    implements Runnable
{

    public final HudManager onDone;
    public final GuildWindow owner;

    public ShowDialogTask2(GuildWindow editfriendsgwindow, HudManager guildactiongwindow)
    {
        owner = editfriendsgwindow;
        onDone = guildactiongwindow;
    }

    @Override
    public final void run()
    {
        PlayerGuild session;
        session = owner.session;
        // Without a PlayerGuild the task returns without showing anything.
        if(session == null)
        {
            return;
        } else
        {
            int itemId = Game2.unitRegistry.selfId;
            // A local player without a rank shows string 2728 and stops; otherwise a confirmation dialog
            // runs ShowMenuTask.
            if(session.getItem(itemId) == ClickState.MISSING)
            {
                Console.instance.showMessage(Strings2.get(2728), null);
                return;
            }
            Console.instance.showWindow(new ConfirmDialog(Strings2.get(2727), new ShowMenuTask(this), owner));
            return;
        }
    }
}
