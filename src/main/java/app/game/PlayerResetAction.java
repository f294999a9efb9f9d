/*
 * Tile of kind 109 whose spawnEntity overwrites the target's move code, ability index, trainer
 * name, flags, rank and two stats with the values given to the constructor. It then clears the
 * target's form, nickname and override fields, posts a formatted message to the board and rebuilds
 * the target's animation and sprites at its HUD position. All of this runs only while Game2.battle
 * is set.
 */
package app.game;

public final class PlayerResetAction extends Tile implements
        EntitySpawnCallback {
    public final short code;
    public final byte level;
    public final String label;
    public final byte mode;
    public final byte count;
    public final byte index;
    public final byte slot;

    public PlayerResetAction(final short n,
                             final byte level,
                             final String label,
                             final byte mode,
                             final byte count,
                             final byte index,
                             final byte slot) {
        this.code = n;
        this.level = level;
        this.label = label;
        this.mode = mode;
        this.count = count;
        this.index = index;
        this.slot = slot;
    }

    @Override
    public final byte getKind() {
        return (byte) 109;
    }

    @Override
    public final void spawnEntity(
            final Context4 source, final Context4 target,
            final boolean friendly, final boolean predictedMiss,
            final short impactCritBonuses,
            final boolean impactCrit, final Board context,
            final Combatant tally) {
        // Without a battle nothing is changed, so the target is never left half reset.
        if (Game2.battle == null) {
            return;
        }
        final byte slot = this.slot;
        // attack is written before the tile lookup, which reads it back to fill linkedItem.
        target.state.data.attack = this.code;
        target.state.linkedItem = TileDataRepository
                .getInstance().getTile(target.state.data.attack);
        final Pokemon data = target.state.data;
        data.abilityIndex = this.level;
        data.trainerName = this.label;
        data.specialFlags = this.mode;
        target.state.rank = this.count;
        data.tough = this.index;
        // Slot values outside 0 to 24 are replaced by 3, so a slot of 30 stores 3 while 24 stores
        // 24.
        data.smart = ((slot >= 0 && slot <= 24) ? slot : (byte) 3);
        // Scheduled after all state fields are written, so the refresh sees the new values.
        target.state.scheduleRefresh();
        // These resets drop any form, nickname, gender, variant, type or tile data overrides left
        // on the target.
        target.formId = 0;
        target.rank = 0;
        target.nickname = "";
        target.forcedFlag = false;
        target.genderOverride = -1;
        target.variant = -1;
        target.typeOverride = (byte) -1;
        target.overrideTileData = null;
        // The message uses string 14 of the MESSAGES category, filled with a helper-selected
        // string for the target and its display name.
        context.addMessage(
                Strings2.format(TextCategory.MESSAGES, (short) 14,
                        context.helper.selectIndex((short) 478, target),
                        target.getDisplayName()));
        // active is true only for the target whose slotIndex matches the battle's active slot; it
        // is passed to both the animation and sprite rebuild.
        final boolean active =
                target.slotIndex == Game2.battle.getActiveSlot();
        target.setupAnimation(active);
        target.rebuildSprites(active);
        // The draw position is read from the battle after the sprites are rebuilt.
        target.animation.drawX = target.getHudX(Game2.battle);
        target.animation.drawY = target.getHudY(Game2.battle);
    }
}
