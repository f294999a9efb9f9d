/*
 * Mutable record of four split times, several counters, two floats and a 500-slot history.
 * toString prints the four splits separated by slashes, using a fixed pattern.
 */
package app.game;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class SplitTimes {
    public static long nextId;

    public float split1;
    public float split2;
    public float split3;
    public float split4;

    public int sectorCount;
    public int lapIndex;
    public int bestIndex;
    public int frameCount;
    public int penaltyCount;
    public int gapIndex;
    public int finished;

    public float speedValue;
    public float fuelLevel;

    public long[] history = new long[500];

    public static final DecimalFormat decimalFormat = new DecimalFormat("000.00");

    static {
        // Forces '.' as the decimal separator so the output does not change with the default
        // locale. With the pattern, 7.5 prints as 007.50 and 1234.5 as 1234.50.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
    }

    @Override
    public final String toString() {
        return SplitTimes.decimalFormat.format(this.split1) + " / " + SplitTimes.decimalFormat.format(this.split2) + " / " + SplitTimes.decimalFormat.format(this.split3) + " / " + SplitTimes.decimalFormat.format(this.split4);
    }
}
