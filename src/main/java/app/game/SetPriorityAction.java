/*
 * Tile of kind -15 that also acts as a spawn callback: it writes its value into the entity's
 * cachedSpecies and rebuilds the entity's sprites.
 */
package app.game;

public final class SetPriorityAction extends Tile implements EntitySpawnCallback {
	public final short value;
	
	public SetPriorityAction(short value) {
		this.value = value;
	}
	
	@Override
	public final byte getKind() {
		return -15;
	}

	@Override
	public final void spawnEntity(Context4 src, Context4 ent, boolean display, boolean member, short time, boolean force, Board method, Combatant util) {
		// Does nothing for a missing entity or one without a main sprite, so unrendered entities
		// keep their cachedSpecies.
		if(ent == null || ent.mainSprite == null) return;
		ent.cachedSpecies = this.value;
		// The flag tells rebuildSprites whether the entity's slot index matches the player side.
		ent.rebuildSprites(ent.slotIndex == Game2.battle.getPlayerSide());
	}
}
