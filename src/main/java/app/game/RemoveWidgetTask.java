/*
 * Runnable that detaches a confirm dialog from its parent widget and then disposes of it, removing
 * it before disposing.
 */
package app.game;

public final class RemoveWidgetTask implements Runnable
{
    public final ConfirmDialog task;
    public final Widget listener;
    
    public RemoveWidgetTask(final ConfirmDialog task, final Widget listener) {
        this.task = task;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        this.listener.removeChild(this.task);
        this.task.dispose();
    }
}
