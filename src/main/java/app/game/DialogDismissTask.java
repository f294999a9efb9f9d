package app.game;

public final class DialogDismissTask implements Runnable
{
    public final PreviewWidget2 dialog;

    public DialogDismissTask( final PreviewWidget2 dialog )
    {
        super();
        this.dialog = dialog;
    }

    /**
     * The dialog must still have a parent here, and destroy runs only after it has been detached.
     */
    @Override
    public final void run()
    {
        ((Widget)this.dialog).parent.removeChild( this.dialog );
        this.dialog.destroy();
    }
}
