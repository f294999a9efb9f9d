package app.game;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A progress readout (SliderUpdateTask): a title in its panel, with a bar under it once an update
 * carries a fraction.
 */
public final class SliderOwner {
    public final Panel panel = new Panel();
    public final TextLabel2 titleLabel = new TextLabel2();
    public final ProgressBar2 progressBar = new ProgressBar2();
    /** One decimal: 0.42 shows as 42.0. */
    public final NumberFormat percentFormat = new DecimalFormat("0.0");

    public SliderOwner() {
        this.panel.setColumns(this.panel.columnsFor(this.titleLabel));
        this.panel.setRows(this.panel.rowsFor(this.titleLabel));
    }
}
