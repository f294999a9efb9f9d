package app.game;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A small window that shows how far a long task (the ROM import) has come: a bar whose text the
 * task sets to the percentage. The task takes the window off the screen when it is done.
 */
public final class ProgressDialog extends Actor2 {
    public final ProgressBar2 bar;
    /** Whole percent, rounded down, so a task that is not done never shows 100. */
    public final NumberFormat percentFormat = new DecimalFormat("0");

    public ProgressDialog(String title) {
        this.setTitle(title);
        this.setStyleName("base-frame-padded");
        this.percentFormat.setRoundingMode(RoundingMode.FLOOR);
        this.bar = new ProgressBar2();
        this.bar.setText("0%");
        this.setContent(this.bar);
    }

    @Override
    public final void layoutChildren() {
        this.adjustSize();
        super.layoutChildren();
        this.alignOnScreen(Alignment2.CENTER);
    }
}
