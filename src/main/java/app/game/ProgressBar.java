package app.game;

/**
 * A unit's health bar in the battle HUD. The bar shows displayedValue of maxValue and, each 20 ms,
 * moves it one hundredth of maxValue (at least 1) toward the unit's health (value) until it gets
 * there; finished is set once it has. A label given to it shows "shown / max".
 */
public final class ProgressBar extends ProgressBar2 {
    /** Where "displayedValue / maxValue" goes; null for none. */
    public final TextLabel2 label;
    public int value;
    public int maxValue;
    public int displayedValue;
    public boolean finished = true;
    private long lastStep;

    public ProgressBar(TextLabel2 label) {
        this.label = label;
    }

    /** Shows displayedValue: the bar's fill and the label. */
    public final void refresh() {
        this.setProgress(this.maxValue > 0 ? (float) this.displayedValue / this.maxValue : 0);
        if (this.label != null) {
            this.label.setText(this.displayedValue + " / " + this.maxValue);
        }
    }

    @Override
    public void update(InputEvent2 gui) {
        super.update(gui);
        long now = System.currentTimeMillis();
        if (this.displayedValue == this.value) {
            this.finished = true;
            this.lastStep = now;
            return;
        }
        int steps = (int) Math.min((now - this.lastStep) / 20L, Integer.MAX_VALUE);
        if (steps <= 0) {
            return;
        }
        this.lastStep = now - (now - this.lastStep) % 20L;
        long move = (long) steps * Math.max(1, this.maxValue / 100);
        this.displayedValue = (int) (this.displayedValue < this.value ? Math.min(this.value, this.displayedValue + move)
                : Math.max(this.value, this.displayedValue - move));
        this.refresh();
    }
}
