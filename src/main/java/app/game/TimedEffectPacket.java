/*
 * Reads an effect id, a duration in seconds and a name, then applies them to the session config's
 * state table under its lock. A nonzero duration creates or refreshes an entry and sets its
 * expiry. A zero duration looks the id up and passes its slot to markUsed. Ids missing from
 * SharedStore are ignored, and config.enabled is set only when an entry is written or found.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TimedEffectPacket extends PacketReader {
    public short effectId;
    public String effectName;
    public int durationSeconds;

    public TimedEffectPacket(CompressedSession session, ByteBuffer byteBuffer) {
        super(session, byteBuffer);
    }

    @Override
    public final void read() {
        // The fields are read as short, int, then string; a different order would misparse the
        // buffer.
        this.effectId = readShort();
        this.durationSeconds = readInt();
        this.effectName = readString();
    }

    @Override
    public final void apply() {
        ConfigHolder2 config = this.getSession().configHolder;
        short effectId = this.effectId;
        int durationSeconds = this.durationSeconds;
        String effectName = this.effectName;
        ItemEntry4 entry = (ItemEntry4) SharedStore.INSTANCE.store.get(effectId);
        if (entry != null) {
            synchronized (config.state) {
                if (durationSeconds != 0) {
                    ImportEntry active = (ImportEntry) config.state.get(effectId);
                    // An existing entry keeps its original name; only its remaining time and
                    // expiry are refreshed.
                    if (active == null) {
                        active = new ImportEntry(entry, effectName);
                        config.state.put(effectId, active);
                    }
                    active.remainingSeconds = durationSeconds;
                    // Expiry is an absolute time in whole epoch seconds; if now is 1000 s and the
                    // duration is 30, expiry is 1030.
                    active.expiry = (int) (System.currentTimeMillis() / 1000) + durationSeconds;
                    config.enabled = true;
                } else {
                    synchronized (config.state) {
                        Object removed = null;
                        int index;
                        if ((index = config.state.findKey(effectId)) >= 0) {
                            removed = config.state.valueArray[index];
                            config.state.markUsed(index);
                        }
                        if (removed != null) {
                            config.enabled = true;
                        }
                    }
                }
            }
        }
    }
}
