/*
 * Runnable that asks the console to create a popup at the button's position carrying the node's
 * label, then shows it anchored to that same button and position through MenuManager2.showAt.
 */
package app.game;

public final class ShowLevelTask implements Runnable
{
    public final NodeHolder info;
    public final Button button;

    public ShowLevelTask(final NodeHolder info, final Button button) {
        super();
        this.info = info;
        this.button = button;
    }

    @Override
    public final void run() {
        final Console console = Console.instance;
        final String label = this.info.node.label;
        final Widget widget = this.button;
        final ConditionalLayer popup = console.createPopup(widget.x, widget.y, label);
        final Widget target = this.button;
        MenuManager2.showAt(popup, target, target.x, target.y);
    }
}
