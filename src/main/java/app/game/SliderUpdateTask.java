/*
 * Runnable that shows a title and an optional progress bar on a slider owner's panel, and does
 * nothing once the panel is detached. A negative fraction hides the bar, rebuilding the layout
 * from the title alone if the bar was showing. A zero or positive fraction adds the bar 20 below
 * the title when it is missing, then sets its progress and a percent caption.
 */
package app.game;

public final class SliderUpdateTask implements Runnable {
    public final String key;
    public final float fraction;
    public final SliderOwner owner;

    public SliderUpdateTask(SliderOwner owner, String key, float fraction) {
        this.owner = owner;
        this.key = key;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        SliderOwner owner = this.owner;
        if (((Widget) owner.panel).parent == null) {
            return;
        }
        owner.titleLabel.setText(this.key);
        float fraction = this.fraction;
        if (fraction < 0.0F && ((Widget) this.owner.progressBar).parent != null) {
            this.owner.panel.clear();
            Panel columnsPanel = this.owner.panel;
            columnsPanel.setColumns(columnsPanel.columnsFor(this.owner.titleLabel));
            Panel rowsPanel = this.owner.panel;
            rowsPanel.setRows(rowsPanel.rowsFor(this.owner.titleLabel));
        } else if (fraction >= 0.0F) {
            Widget progressBar = this.owner.progressBar;
            if (progressBar.parent == null) {
                Panel columnsPanel = this.owner.panel;
                columnsPanel.setColumns(columnsPanel.columnsFor(this.owner.titleLabel, progressBar));
                Panel rowsPanel = this.owner.panel;
                rowsPanel.setRows(rowsPanel.rowsFor(this.owner.titleLabel).gap(20).then(this.owner.progressBar));
            }

            this.owner.progressBar.setProgress(this.fraction);
            // The caption is scaled by 100, so a fraction of 0.425 formats 42.5 and then gets a
            // percent sign.
            this.owner.progressBar.setCaption(this.owner.percentFormat.format(this.fraction * 100.0F) + "%");
        }
    }

}
