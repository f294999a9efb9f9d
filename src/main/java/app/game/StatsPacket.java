package app.game;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Outbound packet (id 32). Drops stale entries from the sample history,
 * summarises the remaining samples into four percentage bytes and writes
 * them together with a word of client flag bits, the sample count and two
 * timestamps.
 */
public final class StatsPacket extends BufferedPacketHandler {

    public StatsPacket() {
        super(32);
    }

    /**
     * Fills the payload: an int flag word, four signed bytes (-1 each below 30 samples), a short
     * sample count, wall-clock millis, then System.nanoTime().
     */
    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        long now = System.currentTimeMillis();

        // --- Step 1: gather samples ---------------------------------------
        KeyHandler3 settings = Game2.keyHandler;
        // Both fields are reset first because the steps below accumulate into them.
        settings.pendingTapCount = 0;
        settings.scale = 0.0;

        int[] samples = new int[10];
        int written = 0;

        synchronized (settings.durationHistory) {
            ValueSlotMap history = settings.durationHistory;
            // Walk the slots backwards and remove entries older than three minutes.
            int expectedSize = history.size();
            int index = history.capacity();
            while (true) {
                // The size checks throw if the table changes other than through this loop's own
                // removals, which lower expectedSize to match.
                if (expectedSize != history.size) {
                    throw new ConcurrentModificationException();
                }
                byte[] flags = history.flags;
                // probe only tests whether an occupied slot remains below index; the walk ends
                // when none does, and index then steps to that slot.
                int probe = index;
                do {
                    probe--;
                } while (probe >= 0 && flags[probe] != 1);
                if (probe < 0) {
                    break;
                }
                long checkTime = System.currentTimeMillis();
                if (expectedSize != history.size) {
                    throw new ConcurrentModificationException();
                }
                byte[] currentFlags = history.flags;
                do {
                    index--;
                } while (index >= 0 && currentFlags[index] != 1);
                if (index < 0) {
                    throw new NoSuchElementException();
                }
                // Keys are compared as millisecond times: entries more than 180000 ms older than
                // checkTime are removed.
                if (checkTime - history.keys[index] > 180000L) {
                    if (expectedSize != history.size) {
                        throw new ConcurrentModificationException();
                    }
                    try {
                        // The removing flag is cleared in finally, even if removeAt throws.
                        history.removing = true;
                        history.removeAt(index);
                    } finally {
                        history.removing = false;
                    }
                    expectedSize--;
                }
            }

            int size = settings.durationHistory.size;
            if (size > 150) {
                // Take only the values stored under the 150 largest keys.
                ValueSlotMap td = settings.durationHistory;
                long[] sorted = new long[size];
                long[] keys = td.keys;
                byte[] flags = td.flags;
                int n = 0;
                // Keys are sorted ascending and read from the end; a key that indexOf does not
                // find yields noValue.
                for (int i = keys.length; i-- > 0; ) {
                    if (flags[i] == 1) sorted[n++] = keys[i];
                }
                Arrays.sort(sorted);
                for (long j = 0; j < 150; j++) {
                    int slotInKey = settings.durationHistory.indexOf(sorted[(int) (size - 1 - j)]);
                    int value = slotInKey < 0 ? settings.durationHistory.noValue
                            : settings.durationHistory.valueSlots[slotInKey];

                    int newLen = written + 1;
                    if (newLen > samples.length) {
                        // Capacity doubles from 10: 20, 40, 80, 160 slots hold the 150 samples.
                        int[] grown = new int[Math.max(samples.length << 1, newLen)];
                        System.arraycopy(samples, 0, grown, 0, samples.length);
                        samples = grown;
                    }
                    samples[written] = value;
                    written = newLen;
                }
            } else {
                // Pull every value out of the table sequentially.
                ValueSlotMap values = settings.durationHistory;
                int[] out = new int[values.size];
                int[] slots = values.valueSlots;
                byte[] flags = values.flags;
                int outIdx = 0;
                // Values come out in slot order from the top, not in key order.
                for (int i = slots.length; i-- > 0; ) {
                    if (flags[i] == 1) out[outIdx++] = slots[i];
                }
                int newLen = written + out.length;
                if (newLen > samples.length) {
                    int[] grown = new int[Math.max(20, newLen)];
                    System.arraycopy(samples, 0, grown, 0, samples.length);
                    samples = grown;
                }
                System.arraycopy(out, 0, samples, written, out.length);
                written = newLen;
            }
        }

        // --- Step 2: copy the samples into an exactly sized array -----------
        int[] unique = new int[written];
        // An empty history gives an empty array and zero distinct values.
        if (written != 0) {
            if (written > 0) {
                System.arraycopy(samples, 0, unique, 0, written);
            } else {
                throw new ArrayIndexOutOfBoundsException(0);
            }
        }

        // Distinct sample values.
        IntHashSet hist = new IntHashSet();
        hist.addAllArray(unique);

        // --- Step 3: summarise --------------------------------------------
        int distinct = hist.size;
        // scale holds the distinct-value count and pendingTapCount their sum, then their integer
        // mean; values 100, 200, 300 give 600, then 200.
        settings.scale = distinct;
        int[] distinctValues = new int[distinct];
        int[] keys = hist.values;
        byte[] flags = hist.buffer;
        int di = 0;
        for (int i = flags.length; i-- > 0; ) {
            if (flags[i] == 1) distinctValues[di++] = keys[i];
        }
        for (int i = 0; i < distinct; i++) {
            settings.pendingTapCount += distinctValues[i];
        }

        // Average over the distinct values.
        int rawCount = hist.size;
        if (rawCount > 0 && settings.pendingTapCount > 0) {
            settings.pendingTapCount = settings.pendingTapCount / rawCount;
        }

        // Above 150 the average is divided by 15; that value, capped at 100,
        // becomes the cluster width used below.
        settings.mode = 0;
        // A mean of 600 gives 40 for both; a mean of 1800 gives 120, with mode capped at 100. A
        // mean of 150 or less leaves mode 0.
        if (settings.pendingTapCount > 150) {
            int avg = settings.pendingTapCount / 15;
            settings.pendingTapCount = avg;
            settings.mode = avg;
            if (avg > 100) settings.mode = 100;
        }

        settings.extraCount = written;

        // Percentages are only computed from 30 samples on.
        if (written < 30) {
            settings.axisXValue = -1;
            settings.triggerLeft = -1;
            settings.triggerRight = -1;
            settings.axisYValue = -1;
        } else {
            // 30 samples with 12 distinct values give 100 - 40 = 60; below 10, a tenth of the
            // count is used, at most 10, so 40 samples give 4.
            settings.axisXValue = (byte) (int) (100.0 - (settings.scale / written) * 100.0);
            if (settings.axisXValue < 10) {
                settings.axisXValue = (byte) (int) Math.min(0.1 * written, 10);
            }
            // Both tap counters are reported as percentages of releaseCount.
            settings.triggerLeft = (byte) (int) (((double) settings.quickTapCount / settings.releaseCount) * 100.0);
            settings.triggerRight = (byte) (int) (((double) settings.tapCount / settings.releaseCount) * 100.0);
            if (settings.mode < 1) {
                settings.axisYValue = settings.axisXValue;
            } else {
                // Largest cluster within ±settings.mode of any sample.
                double best = 0;
                // Each sample is compared with every other; it counts itself, so best is at least
                // 1. With mode 40, 120 falls in the cluster around 100 but 150 does not.
                for (int i = 0; i < written; i++) {
                    int s = unique[i];
                    int cluster = 0;
                    for (int j = 0; j < written; j++) {
                        int s2 = unique[j];
                        if (s == s2 || (s2 < s + settings.mode && s2 > s - settings.mode)) {
                            ++cluster;
                        }
                    }
                    if (cluster > best) best = cluster;
                }
                // extraCount equals written here, so this is the largest cluster's share of all
                // samples.
                settings.axisYValue = (byte) (int) (best / settings.extraCount * 100.0);
            }
        }

        // The counters are cleared so the next report covers only new events.
        settings.releaseCount = 0;
        settings.tapCount = 0;
        settings.quickTapCount = 0;

        int[] vals = new int[]{
                settings.axisXValue, settings.triggerLeft, settings.triggerRight, settings.axisYValue};

        // --- Step 4: capability flags -------------------------------------
        int flagWord = 0;
        // The top bit is set whenever the build version differs from 181.
        if (PlatformInfo.b() != 181) {
            flagWord |= Integer.MIN_VALUE;
        }
        if (Game2.isLoggedIn()) {
            flagWord |= 0x40000000;
        }
        if (Game2.gameClient.enabled) {
            flagWord |= 0x100000;
        }
        // Device bits come from the desktop native library, so a mobile build skips them.
        if (!Game2.isMobile()) {
            if (PlatformInfo.c()) flagWord |= 0x10000;
            if (PlatformInfo.a() > 0) flagWord |= 0x20000;
            if (PlatformInfo.f()) flagWord |= 0x80000;
            if (PlatformInfo.g()) flagWord |= 0x40000;
        }

        // --- Step 5: payload ----------------------------------------------
        buffer.putInt(flagWord);
        // Each value is narrowed to one byte; -1 is sent as 0xFF.
        buffer.put((byte) vals[0]);
        buffer.put((byte) vals[1]);
        buffer.put((byte) vals[2]);
        buffer.put((byte) vals[3]);
        // The sample count is capped to fit a signed short.
        buffer.putShort((short) Math.min(Game2.keyHandler.extraCount, 32767));
        buffer.putLong(now);
        buffer.putLong(System.nanoTime());
    }
}
