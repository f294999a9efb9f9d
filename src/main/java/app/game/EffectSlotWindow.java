package app.game;

/**
 * One slot of the player effects frame: shows the time left of its effect, with the effect's
 * name as tooltip.
 */
public final class EffectSlotWindow extends TextLabel2 {
    public ImportEntry effect;
    /** The seconds shown; -1 until the frame's next update shows the effect's time. */
    public int remainingTime = -1;

    public final void setEffect(ImportEntry effect) {
        this.effect = effect;
        this.remainingTime = -1;
        setTooltip(effect == null ? null : effect.name);
        updateTooltip();
    }

    @Override
    public final void showTooltip() {
        Console.tooltips.show(this, this.tooltip, Alignment2.BOTTOM);
    }

    @Override
    public final void hideTooltip() {
        Console.tooltips.hide();
    }
}
