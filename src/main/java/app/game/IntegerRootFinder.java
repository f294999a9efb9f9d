package app.game;

/**
 * Computes the integer nth root: finds the largest integer x such that x^n <= value.
 */
public final class IntegerRootFinder {
    public int[] powerBuffer;
    public int target;
    public int exponent;
    public int[] scratchArray;
    public int scratchA;
    public int scratchB;
    public int scratchC;
    public int scratchD;
    public int scratchE;

    /**
     * Returns floor(target^(1/exponent)), starting from a floating-point
     * estimate and adjusting it by +/-1 until it fits.
     */
    public final int integerRoot() {
        // The floating-point estimate may be off by one, so the loop corrects it. E.g. target 27,
        // exponent 3: from an estimate of 2, 2^3=8 fits and 3^3=27 fits too, so it steps up to 3,
        // and 4^3=64 stops it.
        int candidate = (int)Math.floor(Math.pow((double)this.target, 1.0 / (double)this.exponent));
        while (true) {
            int power = 1;
            int product = 1;
            // Both powers use int arithmetic, so (root+1)^exponent must fit in an int.
            for (int i = 0; i < this.exponent; ++i) {
                power *= candidate;
                product = (candidate + 1) * product;
            }
            // If the candidate is too high, step down
            if (power > this.target) {
                --candidate;
                continue;
            }
            // candidate^n <= target < (candidate+1)^n: done; otherwise step up
            if (product > this.target) return candidate;
            ++candidate;
        }
    }
}
