/*
 * Item handler that replaces the sound effect assigned to a slot and plays the new one.
 */
package app.game;

public final class TileSelectListener implements ItemHandler {

    public final TileSelectionState state;

    public TileSelectListener(TileSelectionState state) {
        this.state = state;
    }

    @Override
    public final void onSelect(int type, Tween listener)
    {
        // An effect already stored for the slot is stopped on the channel first. If the index
        // lookup fails, the map's default value is stopped instead.
        if (state.host.slots.contains(state.slotKey)) {
            final ShortValueMap slots = state.host.slots;
            final int index = slots.indexOf(state.slotKey);
            final short previous = index < 0 ? slots.defaultValue : slots.values4[index];
            Game2.soundPlayer.stopSounds(state.channel, previous);
        }
        // The new id is stored before playing, and the volume is scaled by the global volume
        // factor.
        state.host.slots.put(state.slotKey, state.effectId);
        Game2.soundPlayer.playEffectDelayed(
            state.channel, state.effectId, true, state.volume * KeyBindings.volumeScale, state.pitch, 0);
    }
}
