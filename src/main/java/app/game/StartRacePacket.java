/*
 * Message of kind 31 that carries track, lane and slot data. When spawned, it loads that data into
 * the first unit and queues a placement action at the unit's grid position. It then shows a
 * message and clears both type overrides, and finally defers a view refresh and sprite rebuild to
 * the loader.
 */
package app.game;

public final class StartRacePacket
extends Tile
implements EntitySpawnCallback {
    public final short trackId;
    public final short startSlot;
    public final byte laneA;
    public final byte laneB;
    public final byte laneC;
    public final short[] laneOrder;

    public StartRacePacket(short trackId2, byte laneA2, short[] laneOrder2, short startSlot2, byte laneB2, byte laneC2) {
        this.trackId = trackId2;
        this.laneA = laneA2;
        this.laneOrder = laneOrder2;
        this.startSlot = startSlot2;
        this.laneB = laneB2;
        this.laneC = laneC2;
    }

    public static void finishStart(Board s, Context4 t) {
        // Redraws the unit's view with its current facing, then rebuilds its sprites from its
        // sprite data.
        s.viewOf(t).refresh(t, false, t.getFacing());
        t.rebuildSprites(t.getSpriteData());
    }

    @Override
    public final byte getKind() {
        return 31;
    }

    @Override
    public final void spawnEntity(Context4 t, Context4 t2, boolean bl, boolean bl3, short s, boolean bl2, Board s2, Combatant c) {
        t.loadFromData(this.trackId, this.laneA, this.laneOrder, null, this.laneB, this.laneC);
        // Stores startSlot in prevHp after loading, so loadFromData cannot overwrite it.
        t.prevHp = this.startSlot;
        ScreenState placementAction = new ScreenState(t, GridPos.of(t.slotIndex, t.positionIndex));
        s2.actions.add(placementAction);
        // The message names the unit and a text looked up at trackId + 150000.
        s2.showMessage(Strings2.compose(TextCategory.MESSAGES, 14, s2.textPicker.pickPairLine(644, t, t2), new String[]{t.getDisplayName(), Strings2.get(this.trackId + 150000)}));
        t.typeBOverride = PokemonType.NONE;
        t.typeAOverride = PokemonType.NONE;
        // The refresh runs later on the loader rather than inline, after the action and message
        // have been queued.
        GameContext2.loader.runLater(() -> StartRacePacket.finishStart(s2, t));
    }
}
