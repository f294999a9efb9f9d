/*
 * Measures time on the widget's canvas clock since the last tick, which restarts it; count reports
 * that span.
 */
package app.game;

/** Milliseconds of the widget's GUI clock since the last restart (TWL's GUITimeSource). */
public class ElapsedTimer implements Refreshable {
    public final Widget widget;
    public long start;

    public ElapsedTimer(Widget widget) {
        if (widget == null) {
            throw new NullPointerException("widget");
        }
        this.widget = widget;
        this.tick();
    }

    private long now() {
        InputEvent2 gui = this.widget.canvas;
        // With no canvas the clock reads 0.
        return gui != null ? gui.time : 0;
    }

    @Override
    public void tick() {
        this.start = this.now();
    }

    @Override
    public int count() {
        // Clamped to the int range: a negative span (for example, the canvas lost so now reads 0)
        // gives 0.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, this.now() - this.start));
    }
}
