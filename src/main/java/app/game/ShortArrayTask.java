/*
 * Runnable that, when run, passes its stored short array to the target's setPalette, so whoever
 * runs it decides when.
 */
package app.game;

public final class ShortArrayTask implements Runnable {
    public final short[] palette;
    public final PaletteTarget target;

    public ShortArrayTask(PaletteTarget subject, short[] values) {
        this.target = subject;
        this.palette = values;
    }

    @Override
    public final void run() {
        target.setPalette(palette);
    }
}
