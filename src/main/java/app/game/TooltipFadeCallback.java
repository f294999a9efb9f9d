package app.game;

/**
 * {@link Runnable} that submits a {@link TooltipRemoveTask} for the tooltip
 * to the loader.
 */
public final class TooltipFadeCallback implements Runnable {
    public final DelayedTooltip tooltip;


    public TooltipFadeCallback(DelayedTooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override public final void run() {
        // getClass() throws here if tooltip is null, rather than later inside the loader.
        tooltip.getClass();
        GameContext2.loader.submit(new TooltipRemoveTask(tooltip));
    }
}
