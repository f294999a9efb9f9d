/*
 * Builds the body of outbound packet 32 from timing samples held in the shared key handler's
 * duration history. Under that history's lock it prunes stale entries and copies out up to 150
 * values. It then works out a distinct-value mean, a repetition percentage, two tap ratios and a
 * cluster percentage, and stores each of them on the key handler. The tap and release counters are
 * reset after use. The payload is then written as a flag word, four bytes, a sample count and two
 * clock readings.
 */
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

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        // Wall-clock time is taken once, before the scan, and is written as the first timestamp.
        long now = System.currentTimeMillis();

        // --- Step 1: gather samples ---------------------------------------
        KeyHandler3 keyHandler = Game2.keyHandler;
        // Both fields are cleared first because pendingTapCount is later used as a running sum and
        // scale is overwritten with the distinct count.
        keyHandler.pendingTapCount = 0;
        keyHandler.scale = 0.0;

        // The buffer starts with room for 10 values and grows on demand.
        int[] samples = new int[10];
        int written = 0;

        // Any other code that synchronizes on the same history object is kept out while entries
        // are pruned and copied.
        synchronized (keyHandler.durationHistory) {
            ValueSlotMap history = keyHandler.durationHistory;
            // Walk the slots backwards and remove entries older than three minutes.
            int expectedSize = history.size();
            // The scan starts one past the last slot and moves down toward slot 0.
            int index = history.capacity();
            while (true) {
                // expectedSize follows only this loop's own removals, so any other change to size
                // ends the scan with ConcurrentModificationException.
                if (expectedSize != history.size) {
                    throw new ConcurrentModificationException();
                }
                byte[] flags = history.flags;
                // A separate probe checks whether any occupied slot (flag 1) is left below index;
                // when none is left, pruning is finished.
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
                // Keys are compared as millisecond timestamps. For example, an entry keyed at T is
                // removed once checkTime exceeds T + 180000.
                if (checkTime - history.keys[index] > 180000L) {
                    if (expectedSize != history.size) {
                        throw new ConcurrentModificationException();
                    }
                    try {
                        // The removing flag is held only around removeAt and is cleared in
                        // finally, even if removeAt throws.
                        history.removing = true;
                        history.removeAt(index);
                    } finally {
                        history.removing = false;
                    }
                    expectedSize--;
                }
            }

            // This is the size after pruning, and it decides which copy path runs.
            int size = keyHandler.durationHistory.size;
            if (size > 150) {
                // Take only the values stored under the 150 largest keys.
                ValueSlotMap td = keyHandler.durationHistory;
                long[] sorted = new long[size];
                long[] keys = td.keys;
                byte[] flags = td.flags;
                int n = 0;
                for (int i = keys.length; i-- > 0; ) {
                    if (flags[i] == 1) sorted[n++] = keys[i];
                }
                // The sort is ascending, so the largest keys end up at the tail.
                Arrays.sort(sorted);
                for (long j = 0; j < 150; j++) {
                    // With j = 0 this reads sorted[size-1], the largest key, and j = 149 reads
                    // sorted[size-150]. A key that is not found yields noValue.
                    int slotInKey = keyHandler.durationHistory.indexOf(sorted[(int) (size - 1 - j)]);
                    int value = slotInKey < 0 ? keyHandler.durationHistory.noValue
                            : keyHandler.durationHistory.valueSlots[slotInKey];

                    int newLen = written + 1;
                    if (newLen > samples.length) {
                        // The buffer doubles: 10 becomes 20 on the 11th value, then 40, 80 and
                        // 160, so all 150 values fit.
                        int[] grown = new int[Math.max(samples.length << 1, newLen)];
                        System.arraycopy(samples, 0, grown, 0, samples.length);
                        samples = grown;
                    }
                    samples[written] = value;
                    written = newLen;
                }
            } else {
                // Pull every value out of the table sequentially.
                ValueSlotMap values = keyHandler.durationHistory;
                int[] out = new int[values.size];
                int[] slots = values.valueSlots;
                byte[] flags = values.flags;
                int outIdx = 0;
                for (int i = slots.length; i-- > 0; ) {
                    if (flags[i] == 1) out[outIdx++] = slots[i];
                }
                int newLen = written + out.length;
                if (newLen > samples.length) {
                    // For example, 120 values grow the buffer to exactly 120, while 15 values grow
                    // it to 20.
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
        if (written != 0) {
            if (written > 0) {
                System.arraycopy(samples, 0, unique, 0, written);
            } else {
                throw new ArrayIndexOutOfBoundsException(0);
            }
        }

        // Distinct sample values.
        IntHashSet hist = new IntHashSet();
        // Duplicates collapse here, so samples {5, 5, 7} leave 2 distinct values.
        hist.addAllArray(unique);

        // --- Step 3: summarise --------------------------------------------
        int distinct = hist.size;
        // scale holds the distinct count itself, which later feeds the repetition percentage.
        keyHandler.scale = distinct;
        int[] distinctValues = new int[distinct];
        int[] keys = hist.values;
        byte[] flags = hist.buffer;
        int di = 0;
        for (int i = flags.length; i-- > 0; ) {
            if (flags[i] == 1) distinctValues[di++] = keys[i];
        }
        for (int i = 0; i < distinct; i++) {
            keyHandler.pendingTapCount += distinctValues[i];
        }

        // Average over the distinct values.
        int rawCount = hist.size;
        // pendingTapCount becomes the integer mean of the distinct values, not of all samples. For
        // example, {100, 200, 400} sum to 700, giving 233.
        if (rawCount > 0 && keyHandler.pendingTapCount > 0) {
            keyHandler.pendingTapCount = keyHandler.pendingTapCount / rawCount;
        }

        // Above 150 the average is divided by 15; that value, capped at 100,
        // becomes the cluster width used below.
        keyHandler.mode = 0;
        // A mean of 233 gives 233/15 = 15, so mode is 15. A mean of 1800 gives 120, which is
        // capped to 100. At 150 or below, mode stays 0 and the cluster step is skipped.
        if (keyHandler.pendingTapCount > 150) {
            int avg = keyHandler.pendingTapCount / 15;
            keyHandler.pendingTapCount = avg;
            keyHandler.mode = avg;
            if (avg > 100) keyHandler.mode = 100;
        }

        // This is the total sample count including duplicates, used by both the percentages and
        // the payload.
        keyHandler.extraCount = written;

        // Percentages are only computed from 30 samples on.
        if (written < 30) {
            // -1 marks each figure as not computed.
            keyHandler.axisXValue = -1;
            keyHandler.triggerLeft = -1;
            keyHandler.triggerRight = -1;
            keyHandler.axisYValue = -1;
        } else {
            // This is the percentage of samples that repeat an earlier value. For example, 40
            // samples with 30 distinct give 100 - 75 = 25.
            keyHandler.axisXValue = (byte) (int) (100.0 - (keyHandler.scale / written) * 100.0);
            if (keyHandler.axisXValue < 10) {
                // A result below 10 is replaced by a tenth of the sample count, capped at 10. For
                // example, 40 samples give 4, and 100 or more give 10.
                keyHandler.axisXValue = (byte) (int) Math.min(0.1 * written, 10);
            }
            // Quick taps and taps are expressed as percentages of releases. For example, 3 of 12
            // gives 25.
            keyHandler.triggerLeft = (byte) (int) (((double) keyHandler.quickTapCount / keyHandler.releaseCount) * 100.0);
            keyHandler.triggerRight = (byte) (int) (((double) keyHandler.tapCount / keyHandler.releaseCount) * 100.0);
            if (keyHandler.mode < 1) {
                keyHandler.axisYValue = keyHandler.axisXValue;
            } else {
                // Largest cluster within ±keyHandler.mode of any sample.
                double best = 0;
                // Each sample is compared with every sample, duplicates included. Equal values
                // always count, and other values count only when strictly within mode. With mode
                // 15 and samples 100, 110, 120, the cluster around 110 is 3.
                for (int i = 0; i < written; i++) {
                    int s = unique[i];
                    int cluster = 0;
                    for (int j = 0; j < written; j++) {
                        int s2 = unique[j];
                        if (s == s2 || (s2 < s + keyHandler.mode && s2 > s - keyHandler.mode)) {
                            ++cluster;
                        }
                    }
                    if (cluster > best) best = cluster;
                }
                // For example, a best cluster of 3 out of 40 samples gives 7.
                keyHandler.axisYValue = (byte) (int) (best / keyHandler.extraCount * 100.0);
            }
        }

        // Clearing these counters means the next packet's ratios cover only events recorded after
        // this one.
        keyHandler.releaseCount = 0;
        keyHandler.tapCount = 0;
        keyHandler.quickTapCount = 0;

        int[] vals = new int[]{
                keyHandler.axisXValue, keyHandler.triggerLeft, keyHandler.triggerRight, keyHandler.axisYValue};

        // --- Step 4: capability flags -------------------------------------
        int flagWord = 0;
        // Bit 31 is set whenever PlatformInfo.b() returns anything other than 181.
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
            // The desktop checks fill bits 16 to 19 independently.
            if (PlatformInfo.c()) flagWord |= 0x10000;
            if (PlatformInfo.a() > 0) flagWord |= 0x20000;
            if (PlatformInfo.f()) flagWord |= 0x80000;
            if (PlatformInfo.g()) flagWord |= 0x40000;
        }

        // --- Step 5: payload ----------------------------------------------
        buffer.putInt(flagWord);
        buffer.put((byte) vals[0]);
        buffer.put((byte) vals[1]);
        buffer.put((byte) vals[2]);
        buffer.put((byte) vals[3]);
        // The count is capped so it fits a signed short. For example, 40000 samples are written as
        // 32767.
        buffer.putShort((short) Math.min(Game2.keyHandler.extraCount, 32767));
        buffer.putLong(now);
        // nanoTime is a relative clock reading, sent next to the wall-clock value taken at the
        // start.
        buffer.putLong(System.nanoTime());
    }
}
