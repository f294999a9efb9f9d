/*
 * Runnable that detaches a widget: the parent is told of the removal first, and the widget's
 * onHide runs after.
 */
package app.game;

public final class HideWidgetTask implements Runnable {

    public final Widget target;

    public HideWidgetTask(Widget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        Widget target = this.target;
        target.parent.onChildRemoved(target);
        target.onHide();
        return;
    }
}
