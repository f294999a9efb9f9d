/*
 * Reads a signed byte count followed by that many pairs of a running flag and an int, then copies
 * them into the battle's pending slots. apply does nothing without a battle. Otherwise it first
 * creates one slot per side rule if none exist, then sets each slot's running flag and remaining
 * value. Running slots also receive a start time and a maximum duration based on the remaining
 * time.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SampleStatePacket extends PacketReader {
    public int       count;
    public boolean[] flags;
    public int[]     values;

    public SampleStatePacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        count  = readByte();
        flags  = new boolean[count];
        values = new int[count];
        for (int i = 0; i < count; i++) {
            // Only a byte of exactly 1 means running; 0, 2 or any other value gives false.
            flags[i]  = readUnsignedByte() == 1;
            values[i] = readInt();
        }
    }

    @Override
    public final void apply() {
        BattleState battle = Game2.battle;
        if (battle != null) {
            TimedCounter[] slots = battle.pendingSlots;
            // Slots are created lazily and sized by sideRules, not by the packet's count.
            if (slots == null) {
                slots = new TimedCounter[battle.sideRules.length];
                battle.pendingSlots = slots;
                for (int i = 0; i < slots.length; i++) {
                    slots[i] = new TimedCounter();
                }
            }
            for (int i = 0; i < count; i++) {
                TimedCounter[] s = Game2.battle.pendingSlots;
                TimedCounter slot = s == null ? null : s[i];
                boolean isRunning = flags[i];
                int duration      = values[i];
                slot.running   = isRunning;
                slot.remaining = duration;
                if (isRunning) {
                    // Start time is stored in whole seconds of wall-clock time.
                    slot.startTime = (int)(System.currentTimeMillis() / 1000L);
                    slot.maxDuration = slot.getRemaining() - 1;
                } else {
                    // -1 marks a stopped slot with no maximum duration.
                    slot.maxDuration = -1;
                }
            }
        }
    }
}
