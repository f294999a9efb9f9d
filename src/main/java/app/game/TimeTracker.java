package app.game;

/**
 * Tracks elapsed time and active flags for three keys.
 */
public final class TimeTracker implements TileRule {

    public final long[] offsets = new long[3];
    public final boolean[] activeFlags = new boolean[3];

    /**
     * Returns the elapsed duration (modulo Integer roll-over) for the given key,
     * adjusted by its stored offset.
     */
    @Override
    public final int getCost(InternedName key) {
        // Offsets start at 0, so a key whose offset was never set reports milliseconds since the
        // epoch.
        long currentTime = System.currentTimeMillis();
        int index = getIndexFor(key);
        // An unknown key gets the raw current time, masked like any other.
        long elapsedTime = currentTime;

        if (index >= 0) {
            elapsedTime = currentTime - offsets[index];
        }

        // Keeping the low 31 bits makes the result non-negative: an elapsed time of 2^31 + 5 gives
        // 5.
        return (int) (elapsedTime & 0x7FFFFFFF);
    }

    /**
     * Returns true if the flag for this key is set.
     */
    @Override
    public final boolean canEnter(InternedName key) {
        int index = getIndexFor(key);
        return index >= 0 && activeFlags[index];
    }

    /**
     * Leaving is always allowed.
     */
    @Override
    public final boolean canLeave(InternedName key) {
        return true;
    }

    /**
     * Maps an expected InternedName key to an internal array index.
     *
     * @return -1 if the key does not match any known category.
     */
    private int getIndexFor(InternedName key) {
        // Keys are compared by identity, so only these exact instances match: FIRST maps to 0,
        // SECOND to 1 and THIRD to 2.
        if (key == CanvasState.FIRST) {
            return 0;
        } else if (key == CanvasState.THIRD) {
            return 2;
        } else {
            return key == CanvasState.SECOND ? 1 : -1;
        }
    }
}
