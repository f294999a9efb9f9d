package app.game;

/** A named gap's sizes as the theme gives them: min, preferred and max. */
public final class FrameStyle {
    public final int sampleValue;
    public final int rowValue;
    public final int mapValue;

    public FrameStyle(int min, int pref, int max) {
        this.sampleValue = min;
        this.rowValue = pref;
        this.mapValue = max;
    }
}
