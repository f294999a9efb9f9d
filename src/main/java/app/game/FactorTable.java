package app.game;

/**
 * The real FFT's factor table. Its users split the transform length into radix-4, 2, 3 and 5
 * passes first (trialFactors, in that order), then into odd factors from 7 up.
 */
public final class FactorTable {
    public static final int[] trialFactors = {4, 2, 3, 5};
}
