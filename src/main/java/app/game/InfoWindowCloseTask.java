/*
 * Closes an info window by detaching it from its parent and then calling its onClosed hook.
 */
package app.game;

public final class InfoWindowCloseTask implements Runnable
{
    public final InfoWindow dialog;

    public InfoWindowCloseTask( final InfoWindow dialog )
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        ((Widget)this.dialog).parent.removeChild( this.dialog );
        // By the time onClosed runs, the window is no longer among the parent's children.
        this.dialog.onClosed();
    }
}
