/*
 * Keeps flag state for four roster slots, with one FlagChecker per slot. recount() counts how many
 * of a slot's nine IDs in clientFlagIds are set, through isClientFlag. It stores that tally in
 * counts and the level SpriteTables.learnLevels gives for it in levels. Levels read 10 until
 * recount() runs. Separately, a ShortList collects flag IDs queued by queueFlag for later
 * containsFlag checks.
 */
package app.game;

public final class ClientFlags {

    /**
     * The row index is the roster slot, and each row holds nine IDs, so a tally ranges from 0 to
     * 9.
     */
    public static final short[][] clientFlagIds = {
            {2080, 2081, 2082, 2083, 2084, 2085, 2086, 2087, 2092},
            {2151, 2152, 2153, 2154, 2155, 2156, 2157, 2158, 2175},
            {1521, 1522, 1523, 1524, 1525, 1526, 1527, 1528, 2400},
            {1361, 1362, 1365, 1363, 1364, 1366, 1367, 1368, 2404}
    };
    public FlagChecker[] flagSlots;
    public byte[] counts;
    public byte[] levels;
    public ShortList flagList;

    public ClientFlags() {
        counts = new byte[4];
        levels = new byte[]{10, 10, 10, 10};
        flagList = new ShortList();
        flagSlots = new FlagChecker[4];

        for (byte i = 0; i < flagSlots.length; i = (byte) (i + 1)) {
            flagSlots[i] = new FlagChecker();
        }

    }

    /**
     * Throws RuntimeException instead of returning false when SpriteTables rejects the ID for that
     * slot, so recount() throws if any listed ID fails this check.
     */
    public final boolean isClientFlag(byte rosterIndex, short flagID) {
        if (SpriteTables.isValidSprite(rosterIndex, flagID)) {
            return flagSlots[rosterIndex].isFlagSet(flagID);
        } else {
            throw new RuntimeException("Attempt to check non-client aware flag. " +
                    rosterIndex +
                    " " +
                    flagID);
        }
    }

    /**
     * Starts from 0, so it returns 0 when every count is 0 or negative.
     */
    public final byte maxCount() {
        byte max = 0;

        for (byte count : counts) {
            if (count > max) {
                max = count;
            }
        }

        return max;
    }

    public final byte levelFor(byte rosterIndex) {
        // Slots outside 0 to 3, such as -1 or 4, yield 100 instead of throwing.
        if (rosterIndex >= 0 && rosterIndex < 4) {
            return levels[rosterIndex];
        } else {
            return 100;
        }
    }

    public final void queueFlag(short flagID) {
        flagList.add(flagID);
    }

    public final boolean containsFlag(short flagID) {
        int i = flagList.size;

        // scan backwards from the last stored flag until a match is found
        boolean found;
        // i is decremented before each index, and the loop stops as soon as found turns true. An
        // empty list leaves found false, and duplicates do not matter.
        for (found = false; i-- > 0 && !found; found = flagList.data[i] == flagID) {
        }

        return found;
    }

    public final void recount() {
        for (byte i = 0; i < 4; ++i) {
            short[] slotFlags = clientFlagIds[i];
            byte count = 0;
            short[] flags = slotFlags;
            int flagCount = slotFlags.length;

            for (int j = 0; j < flagCount; ++j) {
                short flagId = flags[j];
                if (isClientFlag(i, flagId)) {
                    ++count;
                }
            }

            counts[i] = count;
            // learnLevels[i] is indexed by the tally, so each row needs at least ten entries to
            // cover a tally of 9.
            levels[i] = SpriteTables.learnLevels[i][count];
        }

    }
}
