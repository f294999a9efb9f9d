/*
 * Removes the target's order from the unit overlay id collection when that collection exists and
 * holds it, then detaches the target from its parent widget if it has one.
 */
package app.game;

public final class TooltipRemoveTask implements Runnable {

    public final DelayedTooltip target;

    public TooltipRemoveTask(DelayedTooltip target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (Game2.unitOverlays != null && Game2.unitOverlays.ids.contains(target.order)) {
            Game2.unitOverlays.ids.remove(target.order);
        }
        Widget parent = ((Widget) target).parent;
        if (parent != null) {
            parent.removeComponent(target);
        }
    }

}
