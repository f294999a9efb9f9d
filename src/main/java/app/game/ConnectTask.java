/*
 * A Runnable that first detaches the given dialog from its parent widget and then disposes of it,
 * in that order.
 */
package app.game;

public final class ConnectTask implements Runnable
{
    public final ConfirmDialog4 dialog;
    
    @Override
    public final void run() 
    {
        ((Widget) dialog).parent.remove(dialog);
        dialog.dispose();
    }

    
    public ConnectTask(ConfirmDialog4 dialog)
    {
        this.dialog = dialog;
    }
}
