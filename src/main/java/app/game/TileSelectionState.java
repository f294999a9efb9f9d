package app.game;

/**
 * A sound slot a tween fills when it ends (TileSelectListener): effectId is played on channel at
 * volume and pitch in slot slotKey of host, replacing the effect the slot held.
 */
public final class TileSelectionState {
    public final SoundManager host;
    public final short slotKey;
    public final byte channel;
    public final short effectId;
    public final float volume;
    public final float pitch;

    public TileSelectionState(SoundManager host, short slotKey, byte channel, short effectId, float volume, float pitch) {
        this.host = host;
        this.slotKey = slotKey;
        this.channel = channel;
        this.effectId = effectId;
        this.volume = volume;
        this.pitch = pitch;
    }
}
