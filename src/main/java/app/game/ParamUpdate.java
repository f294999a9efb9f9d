/*
 * Updates one move's PP value for a creature identified by an int tag. read pulls the int tag, a
 * byte index and a byte value in that order. apply first tries the active battle's matching slot.
 * If that slot does not take the value, it searches the slot table of each battle mode, writes the
 * value clamped to 0 to 100 into that creature's movePps, and notifies the session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ParamUpdate extends PacketReader {
    public int paramId;
    public byte paramIndex;
    public byte paramValue;

    public ParamUpdate(CompressedSession input, ByteBuffer buffer) {
        super(input, buffer);
    }

    @Override
    public final void read() {
        // Fields must be read in this exact order and width to match the packet body.
        this.paramId = readInt();
        this.paramIndex = readByte();
        this.paramValue = readByte();
    }

    @Override
    public final void apply() {
        BattleState state;
        Context4 fighter;
        if ((state = Game2.battle) != null) {
            if ((fighter = state.findSlotByTag(paramId)) != null) {
                final byte index = paramIndex;
                final byte value = paramValue;
                boolean done = false;
                final byte[] ppValues;
                if ((ppValues = fighter.cachedPp) != null) {
                    if (index >= 0 && index < ppValues.length) {
                        ppValues[index] = value;
                    }
                    // Once cachedPp exists, the update counts as handled even when the index is
                    // out of range, so that value is dropped with no fallback.
                    done = true;
                }
                else {
                    final short[] overrideStats;
                    // The override array is written only when both arrays cover the index and that
                    // slot's override stat is positive. Otherwise control falls through to the
                    // slot-table search.
                    if ((overrideStats = fighter.overrideStats) != null && index >= 0 && index < overrideStats.length
                            && fighter.overridePp != null && index < fighter.overridePp.length && overrideStats[index] > 0) {
                        fighter.overridePp[index] = value;
                        done = true;
                    }
                }
                if (done) return;
            }
        }
        GameState entry = null;
        BattleMode[] array;
        // Modes are tried in BattleMode.ALL order, and the first table holding the tag wins.
        for (int length = (array = BattleMode.ALL).length, i = 0; i < length; ++i) {
            final BattleMode mode = array[i];
            final SlotTable channel;
            if ((channel = getSession().getChannel(mode)) != null) {
                if ((entry = channel.findEntry(paramId)) != null) break;
            }
        }
        if (entry != null) {
            final Pokemon pokemon = entry.model;
            final byte paramIndex = this.paramIndex;
            byte value2 = paramValue;
            // Only this path clamps the value: -5 becomes 0 and 120 becomes 100. The battle path
            // above stores the raw byte.
            if (value2 < 0) {
                value2 = 0;
            }
            else if (value2 > 100) {
                value2 = 100;
            }
            // An out-of-range index returns before writing, so no notice is sent.
            if (paramIndex < 0 || paramIndex >= pokemon.movePps.length) {
                return;
            }
            pokemon.movePps[paramIndex] = value2;
            getSession().onNotice(entry);
        }
    }
}
