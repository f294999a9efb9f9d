/*
 * Item handler that, on selection, plays the sound that the owner's sounds map holds for the
 * DelayAction's index.
 */
package app.game;

public final class StatusListener3 implements ItemHandler
{
    public final DelayAction owner;
    
    public StatusListener3(final DelayAction action) {
        this.owner = action;
    }
    
    @Override
    public final void onSelect(final int index, final Tween tween) {
        // Only indexes present in the map play a sound; others stay silent.
        if (this.owner.owner.sounds.containsKey(this.owner.index)) {
            final IntShortHashMap sounds = this.owner.owner.sounds;
            final int slot = sounds.findIndex(this.owner.index);
            // a negative slot falls back to the map's default value
            final short soundId = slot < 0 ? sounds.missingValue : sounds.s[slot];
            Game2.soundPlayer.play((byte)2, soundId);
        }
    }
}
